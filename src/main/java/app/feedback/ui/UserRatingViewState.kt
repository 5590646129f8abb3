/*
 * Immutable UI snapshot of whether and how the rating view is shown.
 */
package app.feedback.ui

import rating.view.RatingViewDisplayState

data class UserRatingViewState(
    val ratingViewDisplayState: RatingViewDisplayState,
    val shouldAskForRating: Boolean
)
