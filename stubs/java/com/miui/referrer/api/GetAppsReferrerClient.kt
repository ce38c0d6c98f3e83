// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer), which no
// registry here serves and which the served AppsFlyer SDK links against. As on a device without the
// GetApps store, a connection reports the service unavailable and no referrer is ever known.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(state: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails {
    fun getInstallReferrer(): String? = null
    fun getInstallVersion(): String? = null
    fun getInstallBeginTimestampSeconds(): Long = 0
    fun getInstallBeginTimestampServerSeconds(): Long = 0
    fun getReferrerClickTimestampSeconds(): Long = 0
    fun getReferrerClickTimestampServerSeconds(): Long = 0
}

class GetAppsReferrerClient private constructor() {
    fun startConnection(listener: GetAppsReferrerStateListener) =
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun isReady(): Boolean = false
    fun getInstallReferrer(): GetAppsReferrerDetails = GetAppsReferrerDetails()
    fun endConnection() {}

    class Builder(private val context: Context) {
        fun build() = GetAppsReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1
        fun newBuilder(context: Context) = Builder(context)
    }
}
