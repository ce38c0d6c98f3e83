// Stand-in for the remote-config kit's callback type callback.FetchCallback (the app maker's kit,
// not in this project): what RemoteConfigManager.fetchConfig hands the activated config to.
package callback

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

typealias FetchCallback = (FirebaseRemoteConfig) -> Unit
