/*
 * Renders AskImpression with the two do-nothing impression callbacks, positive first, then
 * negative.
 */
package com.weltera.timer.rating.ui

import androidx.compose.runtime.Composable

@Composable
private fun AskImpressionPreview() {
    AskImpression(
        AskImpressionPositiveAction,
        AskImpressionNegativeAction
    )
}
