/*
 * Shows a title-less confirmation dialog in the CustomDialog style and passes the user's choice to
 * Listener. The listener is a var, so the receiver can be replaced after the dialog is built.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.media.setOnDebouncedClickListener
import app.ui.binding.DialogConfirmDeleteBinding
import com.christmas.wishlist.ai.filter.R

class ConfirmDeleteDialog(context: Context,
                          var listener: Listener
) : Dialog(context, R.style.CustomDialog) {
    interface Listener {
        fun onDelete()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogConfirmDeleteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Delete leaves the dialog open, so the listener must dismiss it if that is wanted.
        binding.tvDelete.setOnDebouncedClickListener {
            listener.onDelete()
        }
        // Cancel dismisses first, so onCancel runs with the dialog already closing.
        binding.tvCancel.setOnDebouncedClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
