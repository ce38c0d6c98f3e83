/*
 * Applied to a Remote Config settings builder, it sets the minimum fetch interval to zero so
 * cached values never hold back a new fetch.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FetchIntervalSettings :
    Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    val instance get() = FetchIntervalSettings

    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(0L)
    }
}
