package text

/**
 * Formats a native ad's call-to-action text: trimmed, first letter in upper case.
 */
object TextFormatter {
    @JvmStatic
    fun format(text: String): CharSequence = text.trim().replaceFirstChar { it.uppercaseChar() }
}
