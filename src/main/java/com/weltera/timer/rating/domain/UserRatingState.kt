/*
 * Copies the rating prompt's two fields out of the timer state and back, leaving every other field
 * of the timer state as it was.
 */
package com.weltera.timer.rating.domain

import app.timer2.TimerState
import com.weltera.models.userfeedback.RatingViewDisplayState

/**
 * The rating prompt's slice of the timer state: which prompt is showing, and whether the store
 * rating flow should be started.
 */
data class UserRatingState(
    val ratingViewDisplayState: RatingViewDisplayState,
    val shouldAskForRating: Boolean
) {
    /**
     * Empty, so that fromTimerState and toTimerState can be declared as extensions on it.
     */
    companion object
}

/**
 * Every timer state has a rating slice: which prompt shows, and whether the store's rating flow
 * should start.
 */
fun UserRatingState.Companion.fromTimerState(timerState: TimerState): UserRatingState =
    UserRatingState(
        ratingViewDisplayState = timerState.ratingViewDisplayState,
        shouldAskForRating = timerState.shouldAskForRating
    )

/**
 * A round trip of toTimerState(t, fromTimerState(t)) returns t's two rating fields unchanged.
 */
fun UserRatingState.Companion.toTimerState(timerState: TimerState, userRatingState: UserRatingState): TimerState =
    timerState.copy(
        ratingViewDisplayState = userRatingState.ratingViewDisplayState,
        shouldAskForRating = userRatingState.shouldAskForRating
    )
