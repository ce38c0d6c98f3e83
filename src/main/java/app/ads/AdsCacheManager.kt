/*
 * Stores an ads configuration as encoded text in the app's private files directory, and later
 * reads it back and parses it with Gson into an Ads object. loadAds tries the cache file first and
 * falls back to a raw resource bundled with the app. A config from either source must pass
 * AdsManager.validateConfig before the callback receives it on the main thread. Both file names
 * are mutable fields, so the setters must run before writeCache or loadAds for the new names to be
 * used, and the lazily created shared instance keeps them for every caller. Failures are logged
 * and sent as analytics events instead of being thrown.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import com.google.ads.pro.cache.Ads
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import ads.manager.AdsManager
import ads.manager.AdsSuccessCallback
import ads.manager.AppLogger
import crypto.StringCipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

class AdsCacheManager {
    private var cacheFileName = ".config_ads_cache.txt"
    private var localConfigName = "config_ads_local"

    /**
     * The JSON is encoded before it is written, so the file holds the encoded form that loadAds
     * later decodes; a null result from encode is turned into an exception here and only reported.
     */
    fun writeCache(context: Context, json: String) {
        try {
            val file = File(context.filesDir, cacheFileName)
            // createNewFile returns false when the file already exists, which is harmless because
            // writeText replaces the whole content anyway.
            file.createNewFile()
            val compress = StringCipher.encode(json) ?: throw Exception("text null")
            file.writeText(compress)
        } catch (e: Exception) {
            AppLogger.builder("Update Cache Exception: ").append(e.message)
            val bundle = Bundle()
            bundle.putString("error_message", e.message)
            Firebase.analytics.logEvent("DEV_update_cache_error", bundle)
        }
    }

    /**
     * Returns at once and does the work on an IO coroutine; the callback is never invoked when
     * neither source yields a config that parses and validates.
     */
    fun loadAds(context: Context, callback: AdsSuccessCallback) {
        val runTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            val result = readDataClient(context)?.trim()
            if (!result.isNullOrEmpty()) {
                try {
                    val config =
                        Gson().fromJson(StringCipher.decode(result.trim())?.trim(), Ads::class.java)
                    // A config that fails validation throws into the catch below, so control falls
                    // through to the bundled config instead of delivering it.
                    AdsManager.validateConfig(config)
                    withContext(Dispatchers.Main) {
                        callback.invoke(config)
                    }
                    val now = System.currentTimeMillis()
                    val bundle = Bundle()
                    // Elapsed milliseconds from the loadAds call to delivery, for example a start
                    // at 1000 and a delivery at 1045 logs 45.
                    bundle.putLong("time", now - runTime)
                    Firebase.analytics.logEvent("Lib_Decode_time", bundle)
                    // Leaving here after a successful delivery skips the bundled fallback.
                    return@launch
                } catch (e: Exception) {
                    AppLogger.builder("Cache Exception: ").append(e.message)
                    val bundle = Bundle()
                    bundle.putString("error_message", e.message)
                    Firebase.analytics.logEvent("DEV_read_cache_ads_error", bundle)
                }
            }
            // Fall back to the bundled config when the cache is missing or unreadable
            val dataLocal = readDataLocalAds(context)?.trim()
            // A missing or blank bundled resource ends the load with no callback.
            if (dataLocal.isNullOrEmpty()) {
                Firebase.analytics.logEvent("DEV_cache_error", Bundle())
                return@launch
            }
            try {
                val config =
                    Gson().fromJson(StringCipher.decode(dataLocal.trim())?.trim(), Ads::class.java)
                AdsManager.validateConfig(config)
                withContext(Dispatchers.Main) {
                    callback.invoke(config)
                }
                val now = System.currentTimeMillis()
                val bundle = Bundle()
                bundle.putLong("time", now - runTime)
                Firebase.analytics.logEvent("Lib_Decode_time", bundle)
            } catch (e: Exception) {
                AppLogger.builder("Local Exception: ").append(e.message)
                val bundle = Bundle()
                bundle.putString("error_message", e.message)
                Firebase.analytics.logEvent("DEV_read_local_ads_error", bundle)
            }
        }
    }

    fun setNameFileDataConfigAdsCache(nameFileDataConfigAdsCache: String) {
        cacheFileName = nameFileDataConfigAdsCache
    }

    fun setNameFileDataConfigAdsLocal(nameFileDataConfigAdsLocal: String) {
        localConfigName = nameFileDataConfigAdsLocal
    }

    /**
     * Returns the whole file text, or null only when the file does not exist.
     */
    private fun readDataClient(context: Context): String? {
        val cacheFile = File(context.filesDir, cacheFileName)
        if (cacheFile.exists()) {
            val inputStream = FileInputStream(cacheFile)
            inputStream.use {
                return inputStream.bufferedReader().use { reader -> reader.readText() }
            }
        }
        return null
    }

    /**
     * getIdentifier returns 0 when no raw resource has this name, and openRawResource then throws;
     * the catch turns that into a null result.
     */
    private fun readDataLocalAds(context: Context): String? {
        try {
            val inputStream = context.run {
                resources.openRawResource(
                    resources.getIdentifier(
                        localConfigName, "raw", packageName
                    )
                )
            }
            inputStream.use {
                return inputStream.bufferedReader().use { reader -> reader.readText() }
            }
        } catch (e: Exception) {
            AppLogger.builder("Local: readDataLocalAds error: ").append(e.message)
            val bundle = Bundle()
            bundle.putString("error_event", "readDataLocalAds")
            bundle.putString("error_message", e.message)
            Firebase.analytics.logEvent("DEV_cache_error", bundle)
        }
        return null
    }

    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so concurrent first calls
         * still share one instance.
         */
        val instance by lazy { AdsCacheManager() }
    }
}
