/*
 * Shows a dialog offering either an upgrade or an ad to watch. Each choice is reported to the
 * listener before the dialog closes, and exit closes without any callback.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.media.setOnDebouncedClickListener
import app.ui.binding.GetUseMoreDialogBinding
import com.christmas.wishlist.ai.filter.R

class WatchAdDialog(
    context: Context,
    private val listener: WatchAdListener
) : Dialog(context, R.style.DialogTheme) {

    interface WatchAdListener {
        fun onUpgrade()
        fun onWatchAd()
    }

    private lateinit var binding: GetUseMoreDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetUseMoreDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpgrade.setOnDebouncedClickListener {
            listener.onUpgrade()
            dismiss()
        }
        // The listener runs before dismiss, so the callback fires while the dialog is still
        // showing.
        binding.btnWatchAd.setOnDebouncedClickListener {
            listener.onWatchAd()
            dismiss()
        }
        // The listener has no exit method, so closing here tells the caller nothing.
        binding.btnExit.setOnDebouncedClickListener {
            dismiss()
        }

    }
}
