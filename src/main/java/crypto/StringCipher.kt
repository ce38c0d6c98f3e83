package crypto

/**
 * The cipher that hides the ads config in the cache file and the bundled raw config. It is not
 * reproduced: encode and decode give null, so no cache is written and no hidden config is read,
 * and the ads layer falls back as its code does when a config can't be read.
 */
object StringCipher {
    @JvmStatic
    fun encode(text: String): String? = null

    @JvmStatic
    fun decode(text: String): String? = null
}
