/*
 * Wraps an integer flow so that collecting it delivers only the emissions equal to 3, filtered
 * through ValueIsThreeCollector.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueIsThreeFlow(
    private val flow: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(ValueIsThreeCollector(collector))
}
