package ads.manager

/**
 * Starts a log line; callers append the details to the returned builder.
 */
object AppLogger {
    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)
}
