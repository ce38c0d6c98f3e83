package app.ui.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

/**
 * Returns the button at which.index and never null; any missing step falls through to the throw
 * below.
 */
fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
    val buttonsLayout = view.buttonsLayout
    if (buttonsLayout != null) {
        val actionButtonArray = buttonsLayout.actionButtons
        if (actionButtonArray != null) {
            val actionButton = actionButtonArray[which.index]
            if (actionButton != null) {
                return actionButton
            }
        }
    }
    // Reached when the layout, its button array or that button slot is null.
    throw IllegalStateException("The dialog does not have an attached buttons layout.")
}
