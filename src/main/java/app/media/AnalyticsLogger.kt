/*
 * Sends analytics events through Firebase Analytics: logEvent forwards a name with its optional
 * parameters, and logScreenView records a screen view, using the same name as both screen name and
 * class.
 */
package app.media

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object AnalyticsLogger {
fun logEvent(eventName: String,bundle: Bundle? = null) {
    Firebase.analytics.logEvent(eventName,bundle)
}

fun logScreenView(screenName: String) {
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
    }
}
}
