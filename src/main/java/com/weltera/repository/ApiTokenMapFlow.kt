/*
 * Exposes a Preferences flow as a Flow of ApiToken by routing each snapshot through
 * ApiTokenMapCollector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import com.weltera.models.validation.ApiToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class ApiTokenMapFlow(private val flow: Flow<Preferences>, private val repository: Repository) :
    Flow<ApiToken> {
    override suspend fun collect(collector: FlowCollector<ApiToken>) {
        // Each upstream emission suspends until the mapped token has been emitted downstream.
        flow.collect(ApiTokenMapCollector(collector, repository))
    }
}
