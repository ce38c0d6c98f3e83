/*
 * Holds one app-wide idling resource: acquire counts work in, and release counts it out unless the
 * resource is already idle.
 */
package app.media

object GlobalIdling {
    @JvmField
    val globalIdling = CounterIdlingResource("GLOBAL")
    @Synchronized
    fun release() {
        if (!globalIdling.isIdleNow) {
            globalIdling.decrement()
        }
    }
    fun acquire() {
        globalIdling.increment()
    }
}
