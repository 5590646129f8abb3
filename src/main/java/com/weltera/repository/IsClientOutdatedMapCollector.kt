/*
 * Maps each Preferences snapshot to a client-outdated Boolean for the wrapped collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IsClientOutdatedMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: Repository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Uses the same check as the API variant and differs only in passing clientOutdatedKey.
        val isOutdated = repository.isOutdatedVersion(value, repository.clientOutdatedKey)
        collector.emit(isOutdated)
    }
}
