/*
 * Turns a count into short text: zero or less gives "0", below 1000 the plain number, otherwise K
 * or M with one decimal, or none when the float division comes out whole; the object and the
 * extension call the top-level function.
 */
package app.media

fun formatCount(count: Long): String{
    if(count <= 0) return "0"
    // Counts from 999950 on would round to "1000.0K", so they take the millions branch.
    val millions = (count + 50) / 1000000
    // For example, 1500000 gives millions 1 with a fraction, so "1.5M"; 2000000 divides evenly and
    // gives "2M".
    return if(millions > 0 && (count/1000000f) % 1 != 0f)
        String.format("%.1fM",count / 1000000f)
    else if(millions > 0)
        String.format("%.0fM",count / 1000000f)
    else {
        val thousands = count / 1000
        if (thousands > 0 && (count / 1000f) % 1 != 0f)
            String.format("%.1fK", count / 1000f)
        else if (thousands > 0)
            String.format("%.0fK", count / 1000f)
        else
            count.toString()
    }
}

object CountFormatter {
    fun formatCount(count: Long): String = app.media.formatCount(count)
}

@JvmName("formatLongCount")
fun Long.formatCount(): String = formatCount(this)
