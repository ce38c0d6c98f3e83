package ads.admob

import ads.manager.SplashCallback
import android.app.Activity
import com.google.ads.pro.callback.LoadAdsCallback

/**
 * Shows the splash ad once it has loaded, unless the splash timed out first; a failed load ends
 * the splash through onFinish. Whichever of load and timeout comes first decides.
 */
class SplashLoadCallback(
    private val manager: AdmobManager,
    private val activity: Activity,
    private val type: String,
    private val adsId: String,
    private val callback: SplashCallback,
    private val maxRetries: Int,
    private val waitUntilPageResumed: Boolean
) : LoadAdsCallback() {

    override fun onLoadSuccess() {
        super.onLoadSuccess()
        if (manager.isSplashDone()) return
        manager.setSplashDone(true)
        manager.getTimeoutHandler().removeCallbacksAndMessages(null)
        val shown = when (type) {
            "open" -> manager.showAppOpen(
                activity, adsId, callback, maxRetries, waitUntilPageResumed,
                AdTagBuilder.build("Splash", "AppOpen")
            )

            "inter" -> manager.showInterstitial(
                activity, adsId, callback, false, maxRetries, waitUntilPageResumed,
                AdTagBuilder.build("Splash", "Interstitial")
            )

            else -> false
        }
        // A shown splash ad is used up; the next splash loads a new one.
        if (shown) manager.removeAds(adsId)
    }

    override fun onLoadFailed(message: String?) {
        super.onLoadFailed(message)
        if (manager.isSplashDone()) return
        manager.setSplashDone(true)
        manager.getTimeoutHandler().removeCallbacksAndMessages(null)
        callback.onFinish()
    }
}
