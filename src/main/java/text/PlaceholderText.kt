package text

/**
 * A stand-in text for a row still loading: [lines] lines of [length] filler characters each.
 */
fun createText(length: Int, lines: Int): String = List(lines) { "\u2007".repeat(length) }.joinToString("\n")
