/*
 * Exposes a Preferences flow as a Flow of Boolean no-workspace flags by mapping each snapshot
 * through HasNoWorkspaceMapCollector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class HasNoWorkspaceMapFlow(private val flow: Flow<Preferences>, private val repository: Repository) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect collects the upstream flow once.
        flow.collect(com.weltera.repository.HasNoWorkspaceMapCollector(collector, repository))
    }
}
