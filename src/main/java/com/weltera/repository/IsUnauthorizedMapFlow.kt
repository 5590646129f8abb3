/*
 * Adapts a flow of stored preferences into a flow of unauthorized flags. Each call to collect
 * subscribes to the source again through a new IsUnauthorizedMapCollector bound to apiToken.
 */
package com.weltera.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsUnauthorizedMapFlow(
    private val source: Flow<Preferences>,
    private val repository: Repository,
    private val apiToken: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(IsUnauthorizedMapCollector(collector, repository, apiToken))
}
