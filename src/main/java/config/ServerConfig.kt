package config

import android.util.Log
import storage.ConfigStore

/**
 * The content server's address, as the splash screen stores it under "current_domain".
 */
object ServerConfig {
    const val DEFAULT_DOMAIN = "http://api.example/"

    var errorCount = 0
        private set

    fun baseUrl(): String = ConfigStore.get("current_domain", DEFAULT_DOMAIN)

    /**
     * Counts a failed call on the content server.
     */
    fun reportError() {
        errorCount++
        Log.w("ServerConfig", "server error #$errorCount on ${baseUrl()}")
    }
}
