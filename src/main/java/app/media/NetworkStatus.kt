package app.media

/**
 * Callers check connectivity through this single flag.
 */
interface NetworkStatus {

    // indicator whether the network is currently available or not
    fun isConnected(): Boolean
}
