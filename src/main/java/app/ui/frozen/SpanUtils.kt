/*
 * Builds styled text from plain strings: one method turns delimiter-marked text into a Compose
 * AnnotatedString, and the other sets an Android span on the first or last occurrence of a
 * substring.
 */
package app.ui.frozen

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object SpanUtils {
    // Each delimiter toggles its style; text between delimiters gets all active styles merged.
    fun styledByDelimiters(s: String, spans: Map<Char, SpanStyle>): AnnotatedString {
        val delimiters = spans.keys
        var currentDelimiters = emptySet<Char>()
        // With no delimiters configured, the whole string becomes one unstyled group.
        val groupedLines = if (delimiters.isEmpty()) {
            listOf(Pair(currentDelimiters, s))
        } else {
            for (delimiter in delimiters) {
                // Validation runs before any building, so an unbalanced string fails with
                // IllegalArgumentException and gives no partial result.
                if (s.count { it == delimiter } % 2 != 0)
                    throw IllegalArgumentException("Odd number of delimiter: $delimiter")
            }
            val groups = buildList<Pair<Set<Char>, String>> {
                var currentGroup = ""
                for (ch in s) {
                    if (ch in delimiters) {
                        // Example with '*' bold and '_' italic: "a*b_c_*" yields the groups a
                        // (none), b (*) and c (* and _), then two empty groups that the filter
                        // below drops.
                        add(Pair(currentDelimiters, currentGroup))
                        currentDelimiters = if (ch in currentDelimiters) currentDelimiters - ch else currentDelimiters + ch
                        currentGroup = ""
                    } else {
                        currentGroup += ch
                    }
                }
                add(Pair(currentDelimiters, currentGroup))
            }

            groups.filter { it.second.isNotEmpty() }
        }
        val textBuilder = AnnotatedString.Builder()
        for ((delimiters, text) in groupedLines) {
            // The styles of the active delimiters are merged in the map's iteration order, so a
            // later style overrides an earlier one where both set the same attribute; with no
            // active delimiter the result is null and the text stays plain.
            val span = spans.filterKeys { it in delimiters }.values.takeIf { it.isNotEmpty() }?.reduce { acc, new -> acc.merge(new) }
            if (span != null) {
                // pop in finally closes the pushed style even if append throws, keeping the
                // builder's style stack balanced.
                val parentSpan = textBuilder.pushStyle(span)
                try {
                    textBuilder.append(text)
                } finally {
                    textBuilder.pop(parentSpan)
                }
            } else {
                textBuilder.append(text)
            }
        }
        return textBuilder.toAnnotatedString()
    }

    fun applySpan(
        content: SpannableStringBuilder,
        span: StyleSpan,
        substring: String,
        last: Boolean,
    ) {
        // If substring is absent the index is -1, and setSpan then throws rather than skipping the
        // span.
        val ltrIndex = if (!last) content.indexOf(substring) else content.lastIndexOf(substring)
        content.setSpan(span, ltrIndex, ltrIndex + substring.length, 17)
    }
}
