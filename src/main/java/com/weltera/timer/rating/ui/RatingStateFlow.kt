package com.weltera.timer.rating.ui

import fo.RatingState
import go.RatingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingStateFlow(private val upstream: Flow<RatingState>) : Flow<RatingViewState> {
    /**
     * Cold flow: every collect starts its own upstream collection and mapping.
     */
    override suspend fun collect(collector: FlowCollector<RatingViewState>) {
        val c = RatingStateCollector(collector)
        upstream.collect(c)
    }
}
