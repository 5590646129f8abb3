/*
 * Negative callback for the feedback prompt whose invocation does nothing; AskFeedbackPreview
 * passes it.
 */
package com.weltera.timer.rating.ui

internal object AskFeedbackNegativeAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
