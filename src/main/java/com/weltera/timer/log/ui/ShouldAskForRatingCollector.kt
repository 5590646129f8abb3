/*
 * Forwards each rating state's should-ask-for-rating flag to the wrapped collector, passing
 * repeated values through.
 */
package com.weltera.timer.log.ui

import com.weltera.timer.rating.domain.UserRatingState
import kotlinx.coroutines.flow.FlowCollector

class ShouldAskForRatingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UserRatingState> {
    override suspend fun emit(value: UserRatingState) {
        collector.emit(value.shouldAskForRating)
    }
}
