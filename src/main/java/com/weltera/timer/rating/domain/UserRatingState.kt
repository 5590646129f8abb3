package com.weltera.timer.rating.domain

import com.weltera.models.userfeedback.RatingViewDisplayState

/**
 * The rating prompt's slice of the timer state: which prompt is showing, and whether the store
 * rating flow should be started.
 */
data class UserRatingState(
    val ratingViewDisplayState: RatingViewDisplayState,
    val shouldAskForRating: Boolean
) {
    companion object
}
