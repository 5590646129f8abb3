/*
 * Exposes a Preferences flow as a Flow of Int counts by collecting the upstream through
 * CalendarPermissionRequestsCountMapCollector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CalendarPermissionRequestsCountMapFlow(private val flow: Flow<Preferences>, private val repository: Repository) :
    Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Every collect call creates a new mapping collector.
        flow.collect(com.weltera.repository.CalendarPermissionRequestsCountMapCollector(collector, repository))
    }
}
