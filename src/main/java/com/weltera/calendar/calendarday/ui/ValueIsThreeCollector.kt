/*
 * Forwards an integer to the wrapped collector only when it equals 3; all other values are
 * dropped.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.FlowCollector

class ValueIsThreeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 3) collector.emit(value)
    }
}
