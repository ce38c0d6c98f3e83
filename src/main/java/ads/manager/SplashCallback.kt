package ads.manager

import com.google.ads.pro.callback.ShowAdsCallback

/**
 * A show callback for the splash ad that is also told when the splash ends without an ad.
 */
open class SplashCallback : ShowAdsCallback() {
    open fun onFinish() {}
}
