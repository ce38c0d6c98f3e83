/*
 * Reads a survey config JSON from remote config under keyConfig and parses it with Gson into
 * SurveyConfig. If status is true, it opens one of eight dialog styles chosen by config.style.
 * checkAndShow does the fetch, parse and check. showSurvey is static and can also be called
 * directly with a config. A shared instance is created lazily through InstanceHolder, with a null
 * check repeated under a class lock.
 */
package survey

import android.app.Activity
import android.app.Dialog
import com.google.gson.Gson
import app.remoteconfig.RemoteConfigManager
import app.survey.binding.SurveyLayoutBinding
import surveybinding.SurveyStyle1Binding
import surveybinding.SurveyStyle2Binding
import surveybinding.SurveyStyle3Binding
import surveybinding.SurveyStyle4Binding
import surveybinding.SurveyStyle5Binding
import surveybinding.SurveyStyle6Binding
import surveybinding.SurveyStyle7Binding
import app.survey.SurveyDialog1
import app.survey.SurveyDialog2
import app.survey.SurveyDialog3
import app.survey.SurveyDialog4
import app.survey.SurveyDialog5
import app.survey.SurveyDialog6
import app.survey.SurveyDialog7
import app.survey.ProxSurveyDialog

class SurveyManager {
    /**
     * Remote config key holding the survey config as JSON
     */
    var keyConfig: String = "config_survey"

    /**
     * Empty or malformed JSON ends in the catch, and nothing is shown. Gson returns null for empty
     * input, so reading config.status throws, and that is also caught.
     */
    fun checkAndShow(activity: Activity) {
        try {
            val firebaseRemoteConfig = RemoteConfigManager.getInstance()
                .remoteConfig
            val json = firebaseRemoteConfig.getString(keyConfig)
            val gson = Gson()
            val config = gson.fromJson(json, SurveyConfig::class.java)

            if (config.status) {
                showSurvey(activity, config)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * The field stays null until InstanceHolder.instance is first read; it can also be
         * assigned directly.
         */
        var instance: SurveyManager? = null
        @JvmStatic
        fun showSurvey(activity: Activity, config: SurveyConfig) {
            val dialog: Dialog
            // Each style has its own binding and dialog class; style 3, for example, inflates
            // SurveyStyle3Binding into SurveyDialog3. Style 8 uses SurveyLayoutBinding with
            // ProxSurveyDialog. Any other value, including the default 0, returns without a
            // dialog.
            when (config.style) {
                1 -> {
                    val b1 = SurveyStyle1Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog1(activity, b1, config)
                }

                2 -> {
                    val b2 = SurveyStyle2Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog2(activity, b2, config)
                }

                3 -> {
                    val b3 = SurveyStyle3Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog3(activity, b3, config)
                }

                4 -> {
                    val b4 = SurveyStyle4Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog4(activity, b4, config)
                }

                5 -> {
                    val b5 = SurveyStyle5Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog5(activity, b5, config)
                }

                6 -> {
                    val b6 = SurveyStyle6Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog6(activity, b6, config)
                }

                7 -> {
                    val b7 = SurveyStyle7Binding.inflate(activity.layoutInflater)
                    dialog = SurveyDialog7(activity, b7, config)
                }

                8 -> {
                    val b8 = SurveyLayoutBinding.inflate(activity.layoutInflater)
                    dialog = ProxSurveyDialog(activity, b8, config)
                }

                else -> return
            }
            // This line is reached only when one of the branches has assigned dialog.
            dialog.show()
        }
    }

    /**
     * Holder For Singleton
     */
    internal object InstanceHolder {
        /**
         * The outer check avoids taking the lock once the instance exists. The inner check stops a
         * second thread that was waiting on the lock from creating another instance.
         */
        val instance: SurveyManager
            get() {
                if (SurveyManager.instance == null) {
                    synchronized(SurveyManager::class.java) {
                        if (SurveyManager.instance == null) {
                            SurveyManager.instance = SurveyManager()
                        }
                    }
                }
                return SurveyManager.instance!!
            }
    }
}
