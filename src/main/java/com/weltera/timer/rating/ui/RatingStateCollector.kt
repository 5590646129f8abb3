package com.weltera.timer.rating.ui

import fo.RatingState
import go.RatingViewState
import kotlinx.coroutines.flow.FlowCollector

class RatingStateCollector(private val collector: FlowCollector<RatingViewState>) : FlowCollector<RatingState> {
    /**
     * Copies only stage and visibility; other state fields never reach the view.
     */
    override suspend fun emit(value: RatingState) {
        val state = RatingViewState(value.stage, value.isVisible)
        collector.emit(state)
    }
}
