package dialog

import androidx.annotation.RestrictTo
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import views.CheckBoxUtils

object ButtonLayoutUtils {
  /** Returns if the button layout has any visible content within it, buttons or a check prompt. */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @JvmStatic
  fun hasVisibleContent(buttonLayout: DialogActionButtonLayout?): Boolean {
    // A null layout counts as having no visible content.
    if (buttonLayout == null) {
      return false
    }
    // Either one visible button or a visible check prompt is enough.
    return buttonLayout.visibleButtons.isNotEmpty() || CheckBoxUtils.isVisible(
      buttonLayout.checkBoxPrompt
    )
  }
}
