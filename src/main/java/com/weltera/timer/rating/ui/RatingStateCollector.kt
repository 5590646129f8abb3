/*
 * Lets a collector of rating view states receive user rating states by converting each state
 * before forwarding it.
 */
package com.weltera.timer.rating.ui

import com.weltera.timer.rating.domain.UserRatingState
import kotlinx.coroutines.flow.FlowCollector

class RatingStateCollector(private val collector: FlowCollector<RatingViewState>) : FlowCollector<UserRatingState> {
    override suspend fun emit(value: UserRatingState) {
        // Only these two fields are read from each incoming state.
        val state = RatingViewState(value.ratingViewDisplayState, value.shouldAskForRating)
        collector.emit(state)
    }
}
