package utils

import java.security.MessageDigest

/**
 * Signs token requests: the server recomputes the same digest of its secret key and the request's
 * `content` and compares it with the `hash` field.
 */
object HashHelper {

    /**
     * SHA-256 of the UTF-8 bytes of [input], as 64 lowercase hex digits.
     */
    fun hash(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
