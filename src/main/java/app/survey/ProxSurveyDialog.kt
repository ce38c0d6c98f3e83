package app.survey

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.survey.binding.SurveyLayoutBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import survey.SurveyConfig

/**
 * Survey shown in a BaseSurveyDialog. Its texts come from config and its answers are logged to
 * Firebase Analytics under the event "prox_survey".
 */
open class ProxSurveyDialog(
    context: Context,
    val binding: SurveyLayoutBinding,
    val config: SurveyConfig
) : BaseSurveyDialog(context, binding.root) {

    val checkedListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        updateOtherAnswerVisibility(group, checkedId)
    }

    private fun updateOtherAnswerVisibility(group: RadioGroup, checkedId: Int) {
        // The Other answer box is visible only while the Other option is checked, and hidden for
        // every other choice.
        if (binding.rbAnswerOther.isChecked) {
            binding.layoutAnswerOther.visibility = View.VISIBLE
        } else {
            binding.layoutAnswerOther.visibility = View.GONE
        }
    }

    override fun logCancelEvent() {
        // Log cancellation in Firebase Analytics

        val params = Bundle()
        params.putString("event_type", "click_cancel")
        params.putString("survey_name", config.surveyName)

        // Cancel and submit share the event name "prox_survey". The event_type value tells them
        // apart.
        Firebase.analytics.logEvent("prox_survey", params)
    }

    // Returns whether the answers are complete and have been logged
    override fun submitAnswers(): Boolean {
        // Handle logic when the Submit button is clicked

        // Check if any option is selected in group box 1
        val isRadioChecked = binding.rgAnswer1.checkedRadioButtonId != -1

        // if other option is chosen, other answer can't be empty.
        if (binding.rbAnswerOther.isChecked) {
            // Whitespace alone does not count as an answer to Other.
            if (binding.txtAnswerOther.text!!.trim().isEmpty()) {
                return false
            }
        }

        if (!isRadioChecked) {
            return false
        }

        // Log submission in Firebase Analytics

        val params = Bundle()

        params.putString("event_type", "click_submit")
        params.putString("survey_name", config.surveyName)
        params.putString("question_1", binding.txtQuestion1.text.toString())
        // The checked button's label is logged, which is the config option text, not its index.
        params.putString("answer_1",
            findViewById<RadioButton>(binding.rgAnswer1.checkedRadioButtonId).text.toString()
        )
        params.putString("question_2", binding.txtQuestion2.text.toString())
        // The text is trimmed, so "  too slow " becomes "too slow". The value is an empty string
        // whenever Other is not checked.
        params.putString("answer_2", if (binding.rbAnswerOther.isChecked) binding.txtAnswerOther.text!!.trim().toString() else "")

        Firebase.analytics.logEvent("prox_survey", params)

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show or hide the Other Answer box based on the selected option in group box 1
        binding.rgAnswer1.setOnCheckedChangeListener(checkedListener)

        // These texts are set after super.onCreate, which has already added this layout to the
        // dialog.
        binding.txtQuestion1.text = config.question1
        binding.rbAnswer1.text = config.option1_1
        binding.rbAnswer2.text = config.option1_2
        binding.rbAnswer3.text = config.option1_3
        binding.rbAnswerOther.text = config.option1_4
        binding.txtQuestion2.text = config.question2
        binding.txtAnswerOther.hint = config.hintAnswer2
    }
}
