/*
 * Negative callback for the impression prompt whose invocation does nothing; AskImpressionPreview
 * passes it.
 */
package com.weltera.timer.rating.ui

internal object AskImpressionNegativeAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
