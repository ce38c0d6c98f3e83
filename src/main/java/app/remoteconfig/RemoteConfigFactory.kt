/*
 * Builds a new RemoteConfigManager on each call and serves as the initializer for its lazy
 * singleton.
 */
package app.remoteconfig

object RemoteConfigFactory : Function0<RemoteConfigManager> {
    val instance get() = RemoteConfigFactory

    override fun invoke(): RemoteConfigManager {
        return RemoteConfigManager()
    }
}
