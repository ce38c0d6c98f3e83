package ads.manager

import com.google.ads.pro.callback.ShowAdsCallback

/**
 * A show callback for the splash ad that is also told when the splash ends because its ad failed
 * to load. Unless overridden, that end is reported as a failed show.
 */
open class SplashCallback : ShowAdsCallback() {
    open fun onFinish() {
        onShowFailed("Ad failed to load")
    }
}
