package ads.admob

import android.app.Activity
import com.google.ads.pro.base.InterstitialAds

/**
 * Passes the splash ad's load status on while the splash is still waiting and its activity is
 * alive. A final status (loaded or error) ends the wait: the splash is marked done and the
 * timeout is cancelled.
 */
class SplashStateListener(
    private val manager: AdmobManager,
    private val activity: Activity,
    private val listener: (InterstitialAds.Status) -> Unit
) : (InterstitialAds.Status) -> Unit {

    override fun invoke(status: InterstitialAds.Status) {
        if (manager.isSplashDone() || activity.isDestroyed || activity.isFinishing) return
        if (status == InterstitialAds.Status.LOADED || status == InterstitialAds.Status.ERROR) {
            manager.setSplashDone(true)
            manager.getTimeoutHandler().removeCallbacksAndMessages(null)
        }
        listener(status)
    }
}
