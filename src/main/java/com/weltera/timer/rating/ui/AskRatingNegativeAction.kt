/*
 * Negative callback for the rating prompt whose invocation does nothing; AskRatingPreview passes
 * it.
 */
package com.weltera.timer.rating.ui

internal object AskRatingNegativeAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
