/*
 * Maps calendar day states to booleans lazily: each collect call collects upstream afresh through
 * an InlinedMap7FlowCollector doing the conversion.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMap7Flow(private val upstream: Flow<CalendarDayState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InlinedMap7FlowCollector(collector))
    }
}
