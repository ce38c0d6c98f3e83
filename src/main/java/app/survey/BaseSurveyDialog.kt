package app.survey

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import app.survey.binding.DialogSurveyBinding

/**
 * Dialog shell with Cancel and Submit buttons. Subclasses supply the question layout, the
 * validation and the logging.
 */
abstract class BaseSurveyDialog(
    context: Context,
    layout: LinearLayout
) : Dialog(context) {

    val layout: View = layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Set the view object using view binding
        val binding = DialogSurveyBinding.inflate(layoutInflater)
        // requestWindowFeature must be called before setContentView, or Android throws.
        setContentView(binding.root)

        // The size is a share of the screen. A 1080 x 2400 screen gives 972 x 1920 pixels.
        val width = (context.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context.resources.displayMetrics.heightPixels * 0.80).toInt()
        window!!.setLayout(width, height)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside touches do not close the dialog, so it closes only through
        // Cancel or Submit.
        setCancelable(false) // disable back button

        // Add this layout to the container in the main dialog
        binding.layoutContent.addView(layout)

        binding.btnCancel.setOnClickListener { view ->
            onCancelClick(view)
        }

        binding.btnSubmit.setOnClickListener { view ->
            onSubmitClick(binding, view)
        }
    }

    fun onCancelClick(view: View) {
        // Handle logic when the Cancel button is clicked

        // Log cancellation
        logCancelEvent()

        // Hide the survey dialog
        closeDialog()
    }

    fun onSubmitClick(binding: DialogSurveyBinding, view: View) {

        // Handle logic when the Submit button is clicked

        // Validate and log the responses

        if (submitAnswers()) {
            binding.layoutSuccess.root.visibility = View.VISIBLE
            // One submission per dialog: a second tap during the wait is not validated or logged.
            view.isEnabled = false

            // The success view stays visible for 1000 ms before the dialog closes.
            Handler(Looper.getMainLooper()).postDelayed({

                // Hide the survey dialog
                closeDialog()

            }, 1000)
        } else {
            // Failed validation leaves the dialog open so the user can correct the answers.
            Toast.makeText(context, "Please complete the information and then click the \"Submit\" button.", Toast.LENGTH_SHORT).show()
        }
    }

    abstract fun logCancelEvent()
    abstract fun submitAnswers(): Boolean

    fun closeDialog() {
        // cancel() also runs any registered cancel listener, unlike dismiss().
        cancel()
    }
}
