/*
 * Shows the limited-uses prompt from its own layout with a three-button flow. Upgrade and watch-ad
 * report to the listener, then close, and exit only closes.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.media.setOnDebouncedClickListener
import app.ui.binding.LimitedUsesDialogBinding
import com.christmas.wishlist.ai.filter.R

class WatchAdPromptDialog(
    context: Context,
    private val listener: WatchAdPromptListener
) : Dialog(context, R.style.DialogTheme) {

    interface WatchAdPromptListener {
        fun onUpgrade()
        fun onWatchAd()
    }

    private lateinit var binding: LimitedUsesDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LimitedUsesDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpgrade.setOnDebouncedClickListener {
            listener.onUpgrade()
            dismiss()
        }
        // The listener is called before dismiss, so the callback runs while the dialog is still on
        // screen.
        binding.btnWatchAd.setOnDebouncedClickListener {
            listener.onWatchAd()
            dismiss()
        }
        binding.btnExit.setOnDebouncedClickListener {
            dismiss()
        }

    }
}
