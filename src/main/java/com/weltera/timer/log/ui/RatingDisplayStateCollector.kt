/*
 * Extracts the rating view display state from each user rating state and forwards it to the
 * wrapped collector, with no deduplication.
 */
package com.weltera.timer.log.ui

import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.rating.domain.UserRatingState
import kotlinx.coroutines.flow.FlowCollector

class RatingDisplayStateCollector(private val collector: FlowCollector<RatingViewDisplayState>) : FlowCollector<UserRatingState> {
    override suspend fun emit(value: UserRatingState) {
        collector.emit(value.ratingViewDisplayState)
    }
}
