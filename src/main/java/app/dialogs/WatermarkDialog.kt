/*
 * Shows a watermark dialog that logs an analytics event for each button before acting. Upgrade
 * logs the premium event, calls the listener and closes. The watch-ad button and exit both log the
 * same cancel event, but only the watch-ad button calls onCancel.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.media.AnalyticsLogger
import app.media.setOnDebouncedClickListener
import app.ui.binding.WatermarkDialogBinding
import com.christmas.wishlist.ai.filter.R

class WatermarkDialog(
    context: Context,
    private val listener: WatermarkListener
) : Dialog(context, R.style.DialogTheme) {

    interface WatermarkListener {
        fun onUpgrade()
        fun onCancel()
    }

    private lateinit var binding: WatermarkDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WatermarkDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpgrade.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Watermark_Click_Premium")
            listener.onUpgrade()
            dismiss()
        }
        // Despite the button id, this click goes to the listener's onCancel.
        binding.btnWatchAd.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Watermark_Click_Cancel")
            listener.onCancel()
            dismiss()
        }
        // Logs the same event name as the button above, so analytics cannot tell these two apart,
        // and no listener call is made.
        binding.btnExit.setOnDebouncedClickListener {
            AnalyticsLogger.logEvent("Watermark_Click_Cancel")
            dismiss()
        }

    }
}
