/*
 * Shows an upgrade dialog with three buttons. Upgrade and exit report to the listener and close,
 * while agree reruns the consent flow. The agree path shows a non-cancelable spinner, resets the
 * ConsentManager and requests consent again. The request callback then closes both the spinner and
 * this dialog.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.media.setOnDebouncedClickListener
import app.ui.binding.UpgradeDialogBinding
import com.christmas.wishlist.ai.filter.R
import com.consent.ConsentManager
import progress.SpinnerDialog

class UpgradeDialog(
    context: AppCompatActivity,
    private val listener: UpgradeListener
) : Dialog(context, R.style.DialogTheme) {

    interface UpgradeListener {
        fun onUpgrade()
        fun onExit()
    }

    private lateinit var binding: UpgradeDialogBinding
    /**
     * Built on first use, so a dialog whose agree button is never pressed creates no
     * ConsentManager.
     */
    private val consentManager by lazy { ConsentManager(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpgrade.setOnDebouncedClickListener {
            listener.onUpgrade()
            dismiss()
        }
        // Unlike the other two buttons, this path never calls the listener.
        binding.btnAgree.setOnDebouncedClickListener {
            val dialog = SpinnerDialog.Builder.create(context)
                .setStyle(SpinnerDialog.SpinnerStyle.SPIN_INDETERMINATE)
                .setCancelable(false)
                .setStrokeWidth(2)
                .setCanceledOnTouchOutside(true)
                .setDimAmount(0.5f)
            dialog.setCancelable(false)
            dialog.setMessage("Loading...")

            // Shown before reset and request, so the spinner covers the whole consent round trip.
            dialog.show()
            consentManager.reset()
            consentManager.request {
                // An exception from closing the spinner is only printed, so the dialog itself
                // still closes on the next line.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dismiss()
            }
        }
        binding.btnExit.setOnDebouncedClickListener {
            listener.onExit()
            dismiss()
        }

    }
}
