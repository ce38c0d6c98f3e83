package ads.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import core.BaseAds

/**
 * Base of the network managers (AdmobManager and MaxAdsManager): the ad objects cached per key,
 * the handler that times out a splash, whether the current splash is done, and the native layouts
 * registered per style id.
 */
open class BaseAdsManager {

    private val adsCache = mutableMapOf<String, BaseAds<*>>()
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private var splashDone = false

    fun getAds(id: String): BaseAds<*>? = adsCache[id]

    fun putAds(id: String, ads: BaseAds<*>) {
        adsCache[id] = ads
    }

    fun hasAds(id: String): Boolean = adsCache.containsKey(id)

    fun removeAds(id: String) {
        adsCache.remove(id)
    }

    fun getTimeoutHandler(): Handler = timeoutHandler

    fun isSplashDone(): Boolean = splashDone

    fun setSplashDone(done: Boolean) {
        splashDone = done
    }

    companion object {
        /** Native layout per style id; AdsUtils.addStyleNative fills it. */
        @JvmStatic
        val nativeStyleLayouts: MutableMap<Int, Int> = mutableMapOf()

        var appContext: Context? = null
            private set

        @JvmStatic
        fun setup(context: Context) {
            appContext = context.applicationContext
        }

        @JvmStatic
        fun getNativeLayout(styleId: Int): Int? = nativeStyleLayouts[styleId]
    }
}
