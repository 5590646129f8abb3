/*
 * Passes each float on to the wrapped collector unless it is zero; -0f compares equal to 0f, so it
 * is dropped too.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.FlowCollector

class NonZeroFloatCollector(private val collector: FlowCollector<Float>) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        if (value != 0f) collector.emit(value)
    }
}
