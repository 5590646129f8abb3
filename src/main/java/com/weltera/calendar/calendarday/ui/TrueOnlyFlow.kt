/*
 * Wraps a boolean flow so that collectors see only its true emissions, while every source value is
 * still consumed.
 */
package com.weltera.calendar.calendarday.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TrueOnlyCollector(collector))
}
