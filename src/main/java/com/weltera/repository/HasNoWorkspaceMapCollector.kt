/*
 * Maps each Preferences snapshot to the repository's stored no-workspace flag for the wrapped
 * collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class HasNoWorkspaceMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: Repository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset flag reads as false.
        collector.emit(value[repository.noWorkspaceStateReachedKey] ?: false)
    }
}
