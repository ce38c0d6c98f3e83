package app.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import callback.FetchCallback

class RemoteConfigManager {
    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    companion object {
        private val lazyInstance = lazy(RemoteConfigFactory.instance)
        private fun onFetchComplete(
            onComplete: FetchCallback,
            manager: RemoteConfigManager,
            task: Task<Boolean>
        ) {
            // A failed or unfinished fetch never invokes the callback, so callers get no signal on
            // failure.
            if (task.run { isComplete && isSuccessful }) {
                onComplete.invoke(manager.remoteConfig)
            }
        }

        fun getInstance(): RemoteConfigManager = lazyInstance.value
    }

    fun fetchConfig(onComplete: FetchCallback) {
        val settings = remoteConfigSettings(FetchIntervalSettings.instance)
        // The fetch settings are reapplied on every call before fetching.
        remoteConfig.setConfigSettingsAsync(settings)
        // The callback gets the config only after the fetched values have been activated.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onFetchComplete(
                onComplete,
                this@RemoteConfigManager,
                it
            )
        }
    }


}
