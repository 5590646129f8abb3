/*
 * Positive callback for the rating prompt whose invocation does nothing; AskRatingPreview passes
 * it.
 */
package com.weltera.timer.rating.ui

internal object AskRatingPositiveAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
