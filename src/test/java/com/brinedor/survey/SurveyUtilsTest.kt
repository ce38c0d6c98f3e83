/*
 * Drives the survey end to end in Robolectric. Remote config defaults supply the survey, and
 * showSurveyIfNecessary opens a SurveyDialog1. Submitting with no answer only shows a toast.
 * Submitting with an answer picked shows the success layout, closes the dialog within a second and
 * logs a prox_survey analytics event.
 */
package com.brinedor.survey

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.survey.SurveyDialog1
import com.christmas.wishlist.ai.filter.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SurveyUtilsTest {
    @Test
    fun configuredSurveyShowsValidatesAndLogsTheAnswer() {
        // Loads the bundled defaults so the survey config is read without any fetch.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_default)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // An AppCompat theme must be set before setup runs onCreate, or AppCompat views cannot
        // inflate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        SurveyUtils.showSurveyIfNecessary(activity)
        // Runs posted main-thread work so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // remote_default's config_survey names style 1 and its first question.
        val dialog = ShadowDialog.getLatestDialog() as SurveyDialog1
        assertTrue(dialog.isShowing)
        assertEquals("What do you make with the AI filters most?",
            dialog.findViewById<TextView>(R.id.txtQuestion1).text.toString())

        // No answer picked: the dialog stays open and asks to complete the information.
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please complete"))

        // The second radio button is the answer that is logged as answer_1 below.
        dialog.findViewById<RadioButton>(R.id.rbAnswer2).performClick()
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutSuccess).visibility)
        // Advances the main looper's clock by one second, by which time the dialog has dismissed
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(dialog.isShowing)

        // ShadowLog captures what the analytics library logs under this tag, with the event name
        // and its parameters in one message.
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(logged.any {
            it.startsWith("Logging event: prox_survey") && "event_type=click_submit" in it &&
                "answer_1=Videos to share with friends" in it && "survey_name=filter_feedback" in it
        })
    }
}
