/*
 * Maps each Preferences snapshot to an ApiToken for the wrapped collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import com.weltera.models.validation.ApiToken
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class ApiTokenMapCollector(
    private val collector: FlowCollector<ApiToken>,
    private val repository: Repository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key still emits, with the token built from an empty string.
        collector.emit(ApiToken.from(value[repository.apiTokenKey] ?: ""))
    }
}
