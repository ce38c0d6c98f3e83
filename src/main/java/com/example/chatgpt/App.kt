/*
 * Configures the app process at startup: ad settings, purchase product IDs, screens without
 * app-open ads, native ad layouts, the rating dialog and a remote config fetch. onCreate runs
 * these steps in order, with the two ad settings applied before super.onCreate() and the rest
 * after it. fetchRemoteConfig starts an asynchronous fetch, and processRemoteConfig runs when it
 * completes, parsing each key with Gson and storing it under its own ConfigStore key. The
 * companion keeps the running instance so code without a Context can reach the application
 * context.
 */
package com.example.chatgpt

import android.os.StrictMode
import com.google.ads.pro.application.AdsApplication
import dagger.hilt.android.HiltAndroidApp
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.cache.ExoDataSourceManager
import com.example.chatgpt.data.dto.config.ConfigAPI
import com.example.chatgpt.data.dto.config.ConfigLimit
import com.example.chatgpt.data.dto.config.PushUpdate
import com.example.chatgpt.ui.component.splash.SplashActivity
import com.example.chatgpt.ui.component.sub.SubAllActivity
import com.example.chatgpt.ui.component.sub.SubWeekActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import storage.ConfigStore

@HiltAndroidApp(AdsApplication::class)
open class App : Hilt_App() {

    override fun onCreate() {
        // Assigned first, so getContext() returns a value for everything that runs from here on,
        // including the base class's onCreate.
        instance = this

        // Set test device ID for AdMob
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(""))
                .build()
        )

        // Set key remote config
        AdsUtils.setKeyRemoteConfig("config_ads_21")
        // The test device setting and the remote config key above are applied before this call, so
        // they are already set when the base class's onCreate runs.
        super.onCreate()

        // Initialize ConfigStore and register IAP with purchase IDs
        ConfigStore.init(this).build()
        PurchaseUtils.addSubscriptionId(listOf("xmas_premium"))
        // Same ID as the subscription above, so that one product sits in both the subscription
        // list and the remove-ads list.
        PurchaseUtils.setListRemoveAdsId(listOf("xmas_premium"))
        PurchaseUtils.addConsumableId(listOf("theme_ai"))

        // Disable app open ads at these activities
        AdsUtils.registerDisableOpenAdsAt(SplashActivity::class.java)
        AdsUtils.registerDisableOpenAdsAt(SubAllActivity::class.java)
        AdsUtils.registerDisableOpenAdsAt(SubWeekActivity::class.java)

        // Add custom native layouts
        AdsUtils.addStyleNative(100, R.layout.custom_native_onboard)
        // Style 101 maps to the same layout as style 100, so either key gives the custom
        // onboarding layout.
        AdsUtils.addStyleNative(101, R.layout.custom_native_onboard)

        // Init rate
        val config = ProxRateConfig()
        // Every callback of NoOpRatingListener is empty, so rating events cause no action in the
        // app itself; init gets the dialog layout before setConfig gets this config.
        config.listener = NoOpRatingListener()
        RateUtils.init(R.layout.dialog_rating_new);
        RateUtils.setConfig(config)

        // fetch remote config
        fetchRemoteConfig()

        // The returned instance is discarded; getInstance is called here so it runs with the
        // application context during startup.
        ExoDataSourceManager.getInstance(applicationContext)
        // Replaces the thread policy with one that permits everything, so StrictMode does not flag
        // disk or network work on the main thread.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )
    }

    internal class NoOpRatingListener : RatingDialogListener() {
        override fun onChangeStar(star: Int) {}

        override fun onSubmitButtonClicked(star: Int, comment: String) {
        }

        override fun onDone() {}
        override fun onRated() {}

        override fun onLaterButtonClicked() {}
    }

    override fun getAppsFlyerKey(): String {
        return "YOUR_APPSFLYER_DEV_KEY"
    }

    fun fetchRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 means each fetchAndActivate call goes to the server
        // instead of being served from an earlier fetch.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // The defaults and settings calls are asynchronous and are not awaited before the fetch
        // below starts.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_default)
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // The listener runs on both success and failure; processRemoteConfig returns early unless
        // the task succeeded.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            processRemoteConfig(firebaseRemoteConfig, it)
        }
    }

    companion object {
        @JvmStatic
        var instance: App? = null
            private set

        /**
         * Null until onCreate has assigned instance.
         */
        fun getContext() = instance?.applicationContext
    }
}

// Reads the fetched remote values and stores each one that parses
private fun processRemoteConfig(
    firebaseRemoteConfig: FirebaseRemoteConfig,
    task: Task<*>
) {
    // On a failed or unfinished task nothing is written, so ConfigStore keeps whatever values it
    // held before.
    if (!(task.isComplete && task.isSuccessful)) return
    // Each key is parsed in its own try block, so a malformed value only skips that one key and
    // the remaining keys are still read.
    try {
        val secretKey = firebaseRemoteConfig.getString("secret_key")
        val key = Gson().fromJson(secretKey, String::class.java)
        ConfigStore.put("SECRET_KEY", key)
    } catch (_: Exception) {
    }

    try {
        val configLimit = firebaseRemoteConfig.getString("config_limit")
        val configLimitObj = Gson().fromJson(configLimit, ConfigLimit::class.java)
        ConfigStore.put("config_limit", configLimitObj)
    } catch (_: Exception) {

    }
    try {
        val configStyle = firebaseRemoteConfig.getString("config_api_style")
        // The value is parsed as a JSON array of ConfigAPI and turned into a List before it is
        // stored.
        val subs = Gson().fromJson(
            configStyle,
            Array<ConfigAPI>::class.java
        ).toList()
        ("loadRemoteConfig: " + Gson().toJson(subs))
        ConfigStore.put("LIST_STYLE", subs)
    } catch (_: Exception) {
    }
    try {
        val watermark = firebaseRemoteConfig.getString("config_watermark")
        val wt = Gson().fromJson(watermark, String::class.java)
        ConfigStore.put("WATERMARK", wt)
    } catch (_: Exception) {
    }
    try {
        val pushUpdate = firebaseRemoteConfig.getString("config_pushupdate")
        val pushUpdateObj = Gson().fromJson(pushUpdate, PushUpdate::class.java)
        ("loadRemoteConfig config_pushupdate: " + Gson().toJson(pushUpdateObj))
        ConfigStore.put("PUSH_UPDATE", pushUpdateObj)
    } catch (_: Exception) {
    }
    try {
        val timeOut = firebaseRemoteConfig.getString("config_timeout")
        // Parsed as a JSON number into an Int; a non-numeric value throws, and CONFIG_TIME_API is
        // not written.
        val timeFetch = Gson().fromJson(timeOut, Int::class.java)
        ConfigStore.put("CONFIG_TIME_API", timeFetch)
    } catch (_: Exception) {
    }
}
