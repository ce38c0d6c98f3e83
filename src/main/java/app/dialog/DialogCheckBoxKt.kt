package app.dialog

import android.widget.CheckBox
import androidx.annotation.CheckResult
import l.c_2

val c_2.checkBoxPrompt: CheckBox
	/**
	 * Throws instead of returning null when the dialog has no buttons layout.
	 */
	@CheckResult get() = e().buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
