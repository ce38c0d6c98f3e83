package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.media.NetworkStatus

class NetworkStatusImpl(private val context: Context) : NetworkStatus {

    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
