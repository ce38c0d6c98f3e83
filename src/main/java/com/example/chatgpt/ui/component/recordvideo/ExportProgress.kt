/*
 * Builds a non-cancellable, indeterminate spinner and stores it on the activity, then labels and
 * shows it through the stored reference. Any exception is printed and swallowed.
 */
package com.example.chatgpt.ui.component.recordvideo

import progress.SpinnerDialog

/**
 * 显示导出进度
 */
internal fun RecordActivity.showExportProgress() = try {
    setSpinnerDialog(
        SpinnerDialog.create(this).setStyle(SpinnerDialog.SpinnerStyle.SPIN_INDETERMINATE).setCancellable(false)
            .setAnimationSpeed(2).setAutoDismiss(true).setDimAmount(0.5f)
    )
    getSpinnerDialog()?.setCancellable(false)
    getSpinnerDialog()?.setLabel("Exporting Video...")
    getSpinnerDialog()?.show()
} catch (e: Exception) {
    e.printStackTrace()
}
