/*
 * Renders AskFeedback with the two do-nothing feedback callbacks, positive first, then negative.
 */
package com.weltera.timer.rating.ui

import androidx.compose.runtime.Composable

@Composable
private fun AskFeedbackPreview() {
    AskFeedback(
        AskFeedbackPositiveAction,
        AskFeedbackNegativeAction
    )
}
