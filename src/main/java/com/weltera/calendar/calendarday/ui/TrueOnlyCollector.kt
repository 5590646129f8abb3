/*
 * Forwards only true values to the wrapped collector; every false emission is dropped.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
