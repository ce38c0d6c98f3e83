/*
 * Wraps Firebase Remote Config. getInstance returns one manager, created lazily on first use.
 * fetchConfig applies the zero-interval settings, fetches and activates, and passes the config on
 * only when the task succeeds. The overload that takes a context also parses the ads JSON stored
 * under key, validates it, caches it and hands it on, and then always passes the config on. To
 * read a different key, setKey must be called before fetching.
 */
package app.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import callback.FetchCallback
import ads.manager.AdsManager
import ads.manager.AdsSuccessCallback
import android.content.Context
import android.util.Log
import app.ads.AdsCacheManager
import com.google.ads.pro.cache.Ads
import com.google.gson.Gson

class RemoteConfigManager {
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    companion object {
        /**
         * Initialized through the factory on the first getInstance call; Kotlin's default lazy is
         * synchronized, so concurrent first calls still share one manager.
         */
        private val lazyInstance = lazy(RemoteConfigFactory.instance)
        private fun onFetchComplete(
            onComplete: FetchCallback,
            manager: RemoteConfigManager,
            task: Task<Boolean>
        ) {
            // When the fetch fails, onComplete is not called, so callers get no signal of the
            // failure.
            if (task.run { isComplete && isSuccessful }) {
                onComplete.invoke(manager.remoteConfig)
            }
        }

        fun getInstance(): RemoteConfigManager = lazyInstance.value
    }

    fun fetchConfig(onComplete: FetchCallback) {
        val settings = remoteConfigSettings(FetchIntervalSettings.instance)
        // The settings are applied asynchronously, and the fetch starts right away without waiting
        // for that task.
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onFetchComplete(
                onComplete,
                this@RemoteConfigManager,
                it
            )
        }
    }

    /** The Remote Config key that holds the ads config (JSON). */
    private var key = "config_ads"

    fun setKey(key: String) {
        this.key = key
    }

    /**
     * Fetches Remote Config, then reads the ads config under [key]: a valid one is cached and handed
     * to [callback]. [onComplete] gets the config after every successful fetch, with or without
     * a usable ads config.
     */
    fun fetchConfig(context: Context, callback: AdsSuccessCallback, onComplete: FetchCallback) {
        fetchConfig { config ->
            val json = config.getString(key)
            // An empty value skips all the ads handling, but onComplete below still runs.
            if (json.isNotEmpty()) {
                try {
                    val ads = Gson().fromJson(json, Ads::class.java)
                    // The JSON is written to the cache only after parsing and validation pass; any
                    // exception from these steps, or from the cache write, is logged and skips the
                    // callback.
                    AdsManager.validateConfig(ads)
                    AdsCacheManager.instance.writeCache(context, json)
                    callback(ads)
                } catch (e: Exception) {
                    Log.d("RemoteConfigManager", "ads config under $key: ${e.message}")
                }
            }
            // Runs after the ads handling, whether that handling succeeded, failed or was skipped.
            onComplete(config)
        }
    }
}
