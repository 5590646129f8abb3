/*
 * Exposes a Preferences flow as a Flow of Boolean API-outdated states through
 * IsApiOutdatedMapCollector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IsApiOutdatedMapFlow(private val flow: Flow<Preferences>, private val repository: Repository) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call creates a new mapping collector bound to the same repository.
        flow.collect(com.weltera.repository.IsApiOutdatedMapCollector(collector, repository))
    }
}
