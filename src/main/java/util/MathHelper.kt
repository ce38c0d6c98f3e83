package util

/**
 * The smaller of two numbers; the ad classes cap their retry exponent with it.
 */
object MathHelper {
    @JvmStatic
    fun min(a: Double, b: Double): Double = Math.min(a, b)
}
