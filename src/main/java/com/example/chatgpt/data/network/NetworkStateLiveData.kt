/*
 * Registers a default-network callback in onActive and drops it in onInactive, so events arrive
 * only while the value is observed. onActive first posts the current state.
 */
package com.example.chatgpt.data.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import network.NetworkStatusImpl

/**
 * Emits true when a network comes up and false when it is lost, while observed.
 */
class NetworkStateLiveData(application: Application) : LiveData<Boolean>() {
    private val status = NetworkStatusImpl(application)
    private val manager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks run off the main thread, hence postValue.
        override fun onAvailable(network: Network) = postValue(true)
        // Losing one network need not mean being offline, so the actual state is asked for instead
        // of posting false.
        override fun onLost(network: Network) = postValue(status.isConnected())
    }

    override fun onActive() {
        postValue(status.isConnected())
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        manager.unregisterNetworkCallback(callback)
    }
}
