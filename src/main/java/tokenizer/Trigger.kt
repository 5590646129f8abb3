/*
 * Scans back from the cursor for the nearest trigger that starts a word, splitting a typed query
 * into trigger and search text.
 */
package tokenizer

/**
 * The trigger character that starts the word the cursor is in ('@', '#' ...), with the text typed
 * after it up to the cursor; with no trigger there, null and the whole query. A trigger counts at
 * the start of the query or after a space.
 */
fun parseTrigger(query: String, triggerChars: CharArray, cursorPosition: Int): Pair<Char?, String> {
    val end = cursorPosition.coerceIn(0, query.length)
    // Example: query "hi @bo" with cursor 6 gives ('@', "bo"); the scan passes spaces, so "@ann
    // smith" at its end gives ('@', "ann smith").
    for (index in end - 1 downTo 0) {
        val char = query[index]
        if (char in triggerChars && (index == 0 || query[index - 1].isWhitespace())) {
            return char to query.substring(index + 1, end)
        }
    }
    return null to query
}
