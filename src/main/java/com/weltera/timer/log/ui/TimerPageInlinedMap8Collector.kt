/*
 * Forwards each incoming value to the wrapped Boolean collector as the cellSwipeActionsEnabled
 * flag of a UserPreferences.
 */
package com.weltera.timer.log.ui

import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

/** Inlined-map collector — unwraps `userPreferences.map { cellSwipeActionsEnabled }`. */
class TimerPageInlinedMap8Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
    /**
     * The unchecked cast throws ClassCastException for any value that is not UserPreferences, null
     * included, before the wrapped collector sees it.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(((value as UserPreferences).cellSwipeActionsEnabled))
    }
}
