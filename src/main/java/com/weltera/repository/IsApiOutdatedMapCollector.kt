/*
 * Maps each Preferences snapshot to an API-outdated Boolean for the wrapped collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IsApiOutdatedMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: Repository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Passing the API-specific key makes the shared check read the API entry.
        val isOutdated = repository.isOutdatedVersion(value, repository.apiOutdatedKey)
        collector.emit(isOutdated)
    }
}
