package ads.admob

/**
 * Builds the tag an ad logs and reports under: the network (or flow) and the ad type, joined by
 * "_", e.g. "Admob_Banner" or "Splash_AppOpen".
 */
object AdTagBuilder {
    @JvmStatic
    fun build(network: String, type: String): String = "${network}_$type"
}
