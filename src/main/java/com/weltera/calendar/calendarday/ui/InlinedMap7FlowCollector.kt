/*
 * For each calendar day state, emits the haptic-feedback flag from its user preferences.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.calendar.calendarday.domain.CalendarDayState

import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMap7FlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CalendarDayState> {
    override suspend fun emit(value: CalendarDayState) {
        val b = value.userPreferences.hapticFeedbackEnabled
        // Repeated equal values are still emitted; no deduplication happens here.
        return collector.emit(b)
    }
}
