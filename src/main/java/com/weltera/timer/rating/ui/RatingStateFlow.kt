/*
 * Presents a flow of user rating states as a flow of view states. Each collect call wraps its
 * collector in a new converter.
 */
package com.weltera.timer.rating.ui

import com.weltera.timer.rating.domain.UserRatingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingStateFlow(private val upstream: Flow<UserRatingState>) : Flow<RatingViewState> {
    override suspend fun collect(collector: FlowCollector<RatingViewState>) {
        val c = RatingStateCollector(collector)
        upstream.collect(c)
    }
}
