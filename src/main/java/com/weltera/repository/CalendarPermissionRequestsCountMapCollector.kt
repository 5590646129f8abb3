/*
 * Maps each Preferences snapshot to the stored calendar permission request count for the wrapped
 * collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CalendarPermissionRequestsCountMapCollector(
    private val collector: FlowCollector<Int>,
    private val repository: Repository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key counts as 0.
        collector.emit(value[repository.calendarPermissionRequestsCountKey] ?: 0)
    }
}
