/*
 * Converts a TTS annotation into an Android TtsSpan. Only verbatim annotations are handled; any
 * other type throws NoWhenBranchMatchedException.
 */
package app.render

import android.text.style.TtsSpan
import text.TtsAnnotation
import text.VerbatimTtsAnnotation

object TtsSpans {

    fun toTtsSpan(value: TtsAnnotation): TtsSpan {
        if (value is VerbatimTtsAnnotation) {
            val verbatimSpan: TtsSpan = TtsSpan.VerbatimBuilder(value.verbatim).build()
            return verbatimSpan
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
