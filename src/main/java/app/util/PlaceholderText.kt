package app.util

/**
 * Filler text for skeleton rows: up to [maxLength] characters, a little shorter for some [index]
 * values so that stacked placeholder rows do not all look the same.
 */
fun placeholderText(maxLength: Int, index: Int): String =
    "-".repeat(maxLength - (index * 7) % (maxLength / 2 + 1))
