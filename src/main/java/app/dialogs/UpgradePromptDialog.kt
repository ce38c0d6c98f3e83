/*
 * Shows a usage-limit prompt whose upgrade button reports to the listener and closes, while exit
 * simply closes.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.media.setOnDebouncedClickListener
import app.ui.binding.MaxUsesDialogBinding
import com.christmas.wishlist.ai.filter.R

class UpgradePromptDialog(
    context: Context,
    private val listener: UpgradePromptListener
) : Dialog(context, R.style.DialogTheme) {

    interface UpgradePromptListener {
        fun onUpgrade()
    }

    private lateinit var binding: MaxUsesDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaxUsesDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpgrade.setOnDebouncedClickListener {
            listener.onUpgrade()
            dismiss()
        }
        // The listener has no exit callback, so the caller is not told when the user backs out
        // here.
        binding.btnExit.setOnDebouncedClickListener {
            dismiss()
        }

    }
}
