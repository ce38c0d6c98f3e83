package ads.manager

import android.util.Log
import com.google.ads.pro.callback.ShowAdsCallback

/**
 * Logs why an ad request or show was refused or failed; the six-argument form also reports the
 * failure to the show callback. Also imported as AdsDebugLogger and AdsShowLogger.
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

    // The name MaxAdsManager calls the six-argument form by.
    @JvmStatic
    fun logShowFailed(tag: String, phase: String, reason: String, source: String, callback: ShowAdsCallback?, message: String?) =
        log(tag, phase, reason, source, callback, message)
}
