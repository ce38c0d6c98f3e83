/*
 * Rounds to the nearest int, ties upward: 2.5 gives 3, -2.5 gives -2.
 */
package math

import kotlin.math.roundToInt

object DimensionUtils {
    fun roundToInt(value: Float): Int = value.roundToInt()
}
