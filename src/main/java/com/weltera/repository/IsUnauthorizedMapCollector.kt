package com.weltera.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsUnauthorizedMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: Repository,
    private val apiToken: String
) : FlowCollector<Preferences> {
    /**
     * Emits once per preferences snapshot, so repeated identical values are not filtered out here.
     */
    override suspend fun emit(value: Preferences) {
        // Unauthorized only when the stored token is present and matches the current one
        val unauthorizedWithApiToken = value[repository.unauthorizedAccessKey]
        // A missing, empty or blank stored value is never unauthorized, even if apiToken is itself
        // blank.
        val isUnauthorized = unauthorizedWithApiToken.isNullOrBlank().not() && unauthorizedWithApiToken == apiToken
        collector.emit(isUnauthorized)
    }
}
