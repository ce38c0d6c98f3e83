/*
 * Answers the NetworkStatus connectivity check from the system's active network.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import app.media.NetworkStatus

class NetworkStatusImpl(private val context: Context) : NetworkStatus {

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, and == true turns that into false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
