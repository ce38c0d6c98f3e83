/*
 * Shows a dialog whose upgrade button counts down 15 seconds as a "try again in" label and then
 * reads OK, with an exit button beside it. onCreate inflates the layout and wires both buttons to
 * report to the listener and close. Only then does it start the timer, because each tick writes to
 * the binding.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import app.media.TimeFormatter
import app.media.setOnDebouncedClickListener
import app.ui.binding.RetryCountdownDialogBinding
import com.christmas.wishlist.ai.filter.R

class RetryCountdownDialog(
    context: Context,
    private val listener: RetryCountdownListener
) : Dialog(context, R.style.DialogTheme) {

    interface RetryCountdownListener {
        fun onUpgrade()
        fun onExit()
    }

    private lateinit var binding: RetryCountdownDialogBinding
    /**
     * Null until onCreate starts the countdown, and kept so dismiss can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    private fun startCountdown() {
        val startTime = System.currentTimeMillis()
        val endTime = startTime + 15000 // 15 seconds in milliseconds
        // End minus now, so millisInFuture is 15000 less the few milliseconds spent between the
        // two clock reads.
        val millisInFuture = endTime - System.currentTimeMillis()
        val countDownInterval = 1000L // Update every 1 second

        // Ticks about once a second. With 9000 ms left, the button shows the try-again text filled
        // with the duration that TimeFormatter renders for 9000 ms.
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Update the text with the remaining time
                binding.btnUpgrade.text =
                    String.format(
                        context.getString(R.string.try_again_in_s),
                        TimeFormatter().formatLocalizedDuration(
                            millisUntilFinished,
                            context
                        )
                    )
            }

            override fun onFinish() {
                // Show the OK label once the countdown ends
                binding.btnUpgrade.text = context.getString(R.string._ok)
            }
        }.start()
    }
    override fun dismiss() {
        // A dismissed dialog stops its countdown, so the timer no longer holds it.
        countDownTimer?.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RetryCountdownDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clicks work even while the countdown runs, because the timer only changes the label.
        binding.btnUpgrade.setOnDebouncedClickListener {
            listener.onUpgrade()
            dismiss()
        }
        binding.btnExit.setOnDebouncedClickListener {
            listener.onExit()
            dismiss()
        }
        startCountdown()
    }
}
