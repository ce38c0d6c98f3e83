/*
 * Each SDK's paid-impression object becomes one Analytics bundle. The two overloads differ in
 * revenue units and in which fields they set.
 */
package revenue

import android.app.Activity
import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the revenue of a paid ad impression to Analytics as an "ad_impression" event (value in the
 * ad's currency).
 */
object AdValueLogger {

    @JvmStatic
    fun logAdValue(activity: Activity, adValue: AdValue) {
        val bundle = Bundle()
        bundle.putString("ad_platform", "AdMob")
        bundle.putString("currency", adValue.currencyCode)
        // AdMob reports micros, so 2500 micros is logged as 0.0025.
        bundle.putDouble("value", adValue.valueMicros / 1_000_000.0)
        bundle.putInt("precision", adValue.precisionType)
        FirebaseAnalytics.getInstance(activity).logEvent("ad_impression", bundle)
    }

    @JvmStatic
    fun logAdValue(activity: Activity, ad: MaxAd) {
        val bundle = Bundle()
        bundle.putString("ad_platform", "AppLovin")
        bundle.putString("ad_source", ad.networkName)
        bundle.putString("ad_unit_name", ad.adUnitId)
        // ad.revenue is logged without scaling, the currency is fixed to USD, and no precision
        // field is set.
        bundle.putString("currency", "USD")
        bundle.putDouble("value", ad.revenue)
        FirebaseAnalytics.getInstance(activity).logEvent("ad_impression", bundle)
    }
}
