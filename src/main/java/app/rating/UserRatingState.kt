/*
 * Immutable rating state; the handler changes it via copy, setting shouldAskForRating.
 */
package app.rating

import app.destination.Destination
import rating.view.RatingViewDisplayState

data class UserRatingState(
    val ratingViewDisplayState: RatingViewDisplayState,
    val shouldAskForRating: Boolean,
    val backStack: List<Destination>,
) {
    companion object
}
