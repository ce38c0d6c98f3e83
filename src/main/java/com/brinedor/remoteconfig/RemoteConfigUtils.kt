/*
 * Exposes the Firebase Remote Config instance held by the RemoteConfigManager singleton through
 * static accessors on a Keep-annotated object.
 */
package com.brinedor.remoteconfig

import androidx.annotation.Keep
import app.remoteconfig.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@Keep
object RemoteConfigUtils {
    @JvmStatic
    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return RemoteConfigManager.getInstance().remoteConfig
    }

    @JvmStatic
    fun getInstance(): RemoteConfigUtils {
        return this
    }
}
