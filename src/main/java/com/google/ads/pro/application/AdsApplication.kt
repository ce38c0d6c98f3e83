/*
 * Starts the app's ad and attribution setup by asking AdsManager to fetch remote config with three
 * callbacks. The first callback initializes the ad SDK for the configured adsType, disables or
 * configures the app-open manager, marks AdsManager ready, then starts tracking from the config's
 * keyaf and roi360 or from the overridable getters. The second callback only marks AdsManager
 * ready and starts tracking from the getters. The third passes the FirebaseRemoteConfig to a
 * subclass hook. initAFTracking sets up AppsFlyer when a key is present and, separately, the
 * purchase connector with two validation listeners when roi360 is true.
 */
package com.google.ads.pro.application

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ads.manager.AdsManager
import purchase.VideoItemWrapper

abstract class AdsApplication : Application() {

    /**
     * Fallback key, used when the config has no keyaf; the default empty value makes
     * initAFTracking skip AppsFlyer setup.
     */
    open fun getAppsFlyerKey(): String {
        return ""
    }

    /**
     * Fallback roi360 flag; the default false leaves the purchase connector off.
     */
    open fun getRoi360(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()

        AdsManager.initRemoteConfig(applicationContext, {
            AdsManager.initSdk(applicationContext, it.adsType)

            // App-open ads are turned off when either the global status or the appOpen status is
            // false, but the app-open id is still set below.
            if (!it.status || !it.appOpen.status)
                AppOpenAdsManager.instance.disable()

            //set id App open
            when (it.adsType) {
                "admob" -> {
                    // Only "admob" and "max" set an app-open id; any other adsType leaves it
                    // unset.
                    AppOpenAdsManager.instance.setAppOpenId(it.appOpen.idAds.getIdAdmob())
                }

                "max" -> {
                    AppOpenAdsManager.instance.setAppOpenId(it.appOpen.idAds.getIdMax())
                }
            }

            AdsManager.setReady()

            //Init Tracking
            val keyaf = it.keyaf
            // A non-empty keyaf takes priority and brings the config's roi360 with it; the two
            // sources are never mixed. For example, keyaf null with getRoi360() true starts the
            // connector using getAppsFlyerKey().
            if (!keyaf.isNullOrEmpty()) {
                initAFTracking(keyaf, it.roi360)
            } else {
                initAFTracking(getAppsFlyerKey(), getRoi360())
            }
        }, {
            // This callback does no SDK init and no app-open setup, only readiness and
            // getter-based tracking.
            AdsManager.setReady()
            initAFTracking(getAppsFlyerKey(), getRoi360())
        }) {
            onFetchRemoteConfigComplete(it)
        }

        // Runs in onCreate whichever callback fires.
        AppOpenAdsManager.instance.init(this)

        VideoItemWrapper.init(this)
    }

    open fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {

    }

    /**
     * The two steps are independent: an empty key skips AppsFlyer, but roi360 true still starts
     * the purchase connector.
     */
    private fun initAFTracking(appsFlyer: String, roi360: Boolean?) {
        if (appsFlyer.isNotEmpty()) {
            AppsFlyerLib.getInstance().init(
                appsFlyer,
                null, this
            )
            AppsFlyerLib.getInstance().start(this)
            AppsFlyerLib.getInstance().setDebugLog(true)

            AppsFlyerAdRevenue.initialize(
                AppsFlyerAdRevenue.Builder(this)
                    .build()
            )
        }

        // roi360 is nullable, and null counts as off.
        if (roi360 == true) {
            val billingDataSource: Store = Store.GOOGLE
            // Observes Google Play purchases with sandbox off. Each subscription and in-app event
            // gets a map whose second entry is the size of the purchase batch, and validation
            // results go to the listeners below.
            PurchaseClient.Builder(applicationContext, billingDataSource)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .setSubscriptionPurchaseEventDataSource { newPurchases ->
                    mapOf(
                        "some key" to "some value", "another key" to newPurchases.size
                    )
                }
                .setInAppPurchaseEventDataSource { newPurchases ->
                    mapOf(
                        "some key" to "some value", "another key" to newPurchases.size
                    )
                }
                .setSubscriptionValidationResultListener(SubscriptionValidationListener())
                .setInAppValidationResultListener(InAppValidationListener())
                .build()
                .startObservingTransactions()
        }
    }

    class SubscriptionValidationListener :
        PurchaseClient.SubscriptionPurchaseValidationResultListener {
        override fun onResponse(result: Map<String, SubscriptionValidationResult>?) {
            if (result != null) {
                // success is nullable, so null takes the same branch as false.
                for ((key, value) in result) {
                    // Messages are built but not output
                    if (value.success == true) {
                        "[PurchaseConnector]: Subscription with ID $key was validated successfully"
                        "${value.subscriptionPurchase}"
                    } else {
                        "[PurchaseConnector]: Subscription with ID $key wasn't validated successfully"
                        "${value.failureData}"
                    }
                }
            }
        }

        /**
         * Only the throwable, when present, is printed.
         */
        override fun onFailure(result: String, errors: Throwable?) {
            "[PurchaseConnector]: Validation fail: $result"
            errors?.printStackTrace()
        }
    }

    class InAppValidationListener :
        PurchaseClient.InAppPurchaseValidationResultListener {
        /**
         * Handled the same way as subscriptions, with entries keyed by purchase token.
         */
        override fun onResponse(result: Map<String, InAppPurchaseValidationResult>?) {
            if (result != null) {
                for ((key, value) in result) {
                    // Messages are built but not output
                    if (value.success == true) {
                        "[PurchaseConnector]:  Product with Purchase Token$key was validated successfully"
                        "${value.productPurchase}"
                    } else {
                        "[PurchaseConnector]:  Product with Purchase Token $key wasn't validated successfully"
                        "${value.failureData}"
                    }
                }
            }
        }

        override fun onFailure(result: String, errors: Throwable?) {
            "[PurchaseConnector]: Validation fail: $result"
            errors?.printStackTrace()
        }
    }

}
