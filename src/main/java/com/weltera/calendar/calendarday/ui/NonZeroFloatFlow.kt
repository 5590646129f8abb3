/*
 * Wraps a float flow so that collecting it still runs the whole source but delivers only non-zero
 * values downstream.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonZeroFloatFlow(
    private val flow: Flow<Float>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) = flow.collect(NonZeroFloatCollector(collector))
}
