/*
 * Exposes a Preferences flow as a Flow of Boolean client-outdated states through
 * IsClientOutdatedMapCollector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class IsClientOutdatedMapFlow(private val flow: Flow<Preferences>, private val repository: Repository) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream snapshot yields exactly one downstream Boolean.
        flow.collect(com.weltera.repository.IsClientOutdatedMapCollector(collector, repository))
    }
}
