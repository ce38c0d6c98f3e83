package com.brinedor.survey

import android.app.Activity
import androidx.annotation.Keep
import survey.SurveyManager

@Keep
object SurveyUtils {
    /**
     * Set custom config key for survey.
     */
    @JvmStatic
    fun setKeyConfig(keyConfig: String) {
        // Stored on the shared SurveyManager instance, so later checkAndShow calls from any
        // activity see this key.
        SurveyManager.InstanceHolder.instance.keyConfig = keyConfig
    }

    /**
     * Check condition and show survey if need.
     * @param shouldKeepShowing: not used
     */
    @JvmStatic
    fun showSurveyIfNecessary(activity: Activity, shouldKeepShowing: Boolean) {
        SurveyManager.InstanceHolder.instance.checkAndShow(activity)
    }

    /**
     * Check condition and show survey if need.
     */
    @JvmStatic
    fun showSurveyIfNecessary(activity: Activity) {
        SurveyManager.InstanceHolder.instance.checkAndShow(activity)
    }

    @JvmStatic
    fun getInstance(): SurveyUtils {
        return this
    }
}
