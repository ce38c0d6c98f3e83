package ads.manager

import com.google.ads.pro.cache.Ads
import kotlin.jvm.internal.Ref

/**
 * Receives the ads config fetched from Remote Config and keeps it in [ref]; AdsManager's fetch
 * timer then picks it over the local one and calls onSuccess itself.
 */
class BitmapFiles(private val ref: Ref.ObjectRef<Ads?>, private val onSuccess: (Ads) -> Unit) {
    operator fun invoke(ads: Ads) {
        ref.element = ads
    }
}
