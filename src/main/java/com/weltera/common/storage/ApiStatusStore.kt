/*
 * Persists the current ApiStatus as a string under a single Preferences DataStore key and exposes
 * it as a flow. Writes go through set, and the flow re-emits each time the stored preferences
 * change.
 */
package com.weltera.common.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weltera.common.extensions.set
import com.weltera.models.domain.ApiStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ApiStatusStore @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    private val defaultApiStatusName = "Green"
    private val apiStatusPreferencesKey = stringPreferencesKey("api_status")

    /**
     * A fresh flow is built on every access. A missing key falls back to "Green" before
     * ApiStatus.fromString converts the value.
     */
    val flow: Flow<ApiStatus> get() = dataStore.data
        .map { it[apiStatusPreferencesKey] ?: defaultApiStatusName }
        .map { ApiStatus.fromString(it) }

    suspend fun set(apiStatus: ApiStatus) {
        // Stores the toString() form, which the flow passes back to fromString on each read.
        dataStore.set(apiStatusPreferencesKey, apiStatus.toString())
    }
}
