/*
 * Renders AskRating with the two do-nothing rating callbacks, positive first, then negative.
 */
package com.weltera.timer.rating.ui

import androidx.compose.runtime.Composable

@Composable
private fun AskRatingPreview() {
    AskRating(
        AskRatingPositiveAction,
        AskRatingNegativeAction
    )
}
