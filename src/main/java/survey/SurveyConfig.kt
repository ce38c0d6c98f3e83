/*
 * Serves as the Gson target for the survey JSON, with each field filled from the key named in its
 * SerializedName. SurveyManager checks status to decide whether to show a survey and uses style to
 * choose the dialog. The other fields hold the texts for two questions, each with a hint and four
 * options.
 */
package survey

import com.google.gson.annotations.SerializedName

class SurveyConfig {
    /**
     * If the key is missing the value stays 0, and SurveyManager.showSurvey then returns without
     * showing anything.
     */
    @SerializedName("style")
    val style = 0

    @SerializedName("status")
    @JvmField
    var status = false

    /**
     * Any text key missing from the JSON leaves its field null.
     */
    @SerializedName("survey_name")
    val surveyName: String? = null

    @SerializedName("question_1")
    val question1: String? = null

    @SerializedName("hint_answer_1")
    val hintAnswer1: String? = null

    @SerializedName("option_1_1")
    val option1_1: String? = null

    @SerializedName("option_1_2")
    val option1_2: String? = null

    @SerializedName("option_1_3")
    val option1_3: String? = null

    @SerializedName("option_1_4")
    val option1_4: String? = null

    @SerializedName("question_2")
    val question2: String? = null

    @SerializedName("hint_answer_2")
    val hintAnswer2: String? = null

    @SerializedName("option_2_1")
    val option2_1: String? = null

    @SerializedName("option_2_2")
    val option2_2: String? = null

    @SerializedName("option_2_3")
    val option2_3: String? = null

    @SerializedName("option_2_4")
    val option2_4: String? = null
}
