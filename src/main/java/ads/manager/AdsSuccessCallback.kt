package ads.manager

import com.google.ads.pro.cache.Ads
import kotlin.jvm.internal.Ref

/**
 * Receives an ads config (read from the local cache, or fetched from Remote Config) and keeps it
 * in [ref]; AdsManager's fetch timer then picks the remote or the local config and calls onSuccess
 * itself.
 */
class AdsSuccessCallback(private val ref: Ref.ObjectRef<Ads?>, private val onSuccess: (Ads) -> Unit) {
    operator fun invoke(ads: Ads) {
        ref.element = ads
    }
}
