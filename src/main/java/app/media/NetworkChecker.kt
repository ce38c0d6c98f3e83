/*
 * Asks a new NetworkStatusImpl whether the device is currently connected.
 */
package app.media

import android.content.Context
import network.NetworkStatusImpl

object NetworkChecker {

    fun isConnected(context: Context): Boolean = NetworkStatusImpl(context).isConnected()
}
