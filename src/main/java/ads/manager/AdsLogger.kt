package ads.manager

import android.os.Bundle
import android.util.Log
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Logs why an ad request or show was refused or failed; the six-argument form also reports the
 * failure to the show callback.
 */
object AdsLogger {
    private const val TAG = "AdsLogger"

    @JvmStatic
    fun log(tag: String, phase: String, reason: String, source: String) {
        Log.d(TAG, "$source: $tag$phase$reason")
    }

    @JvmStatic
    fun log(tag: String, phase: String, reason: String, source: String, callback: ShowAdsCallback?, message: String?) {
        log(tag, phase, reason, source)
        callback?.onShowFailed(message)
    }

    /** Reports an ad's load or show error to analytics as DEV_ads_error, the message cut to 100 characters. */
    @JvmStatic
    fun logAdError(tag: String, adsId: String, event: String, code: Int, message: String) {
        val bundle = Bundle()
        bundle.putString("error_ads", tag)
        bundle.putString("error_id_ads", adsId)
        bundle.putString("error_event", event)
        bundle.putInt("error_code", code)
        bundle.putString("error_message", if (message.length < 100) message else message.substring(0, 100))
        Firebase.analytics.logEvent("DEV_ads_error", bundle)
    }
}
