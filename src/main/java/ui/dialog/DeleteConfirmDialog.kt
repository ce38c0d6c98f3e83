/*
 * Shows a two-button confirmation dialog that reports the user's choice to the OnDeleteListener
 * given at construction.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.media.AnalyticsLogger
import app.media.setOnDebouncedClickListener
import app.ui.binding.DialogDeleteBinding
import com.christmas.wishlist.ai.filter.R

class DeleteConfirmDialog(context: Context, val listener: OnDeleteListener) : Dialog(context, R.style.CustomDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = DialogDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each button is disabled for a second after a tap; onDelete runs before the dismiss,
        // while onCancel runs after it.
        binding.tvDelete.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Item_Click_Delete")
            listener.onDelete()
            dismiss()
        }
        binding.tvCancel.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Item_Click_Delete_Cancel")
            dismiss()
            listener.onCancel()
        }
    }


    interface OnDeleteListener {
        fun onDelete()
        fun onCancel()
    }

}
