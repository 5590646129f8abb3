/*
 * Persists one optional push request id in a preferences DataStore. When there is no id, it writes
 * a sentinel string instead of removing the key. get maps that sentinel back to null, and clear
 * and hasOutstandingRequest are built on set and get.
 */
package com.weltera.common.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weltera.common.extensions.get
import com.weltera.common.extensions.set
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushRequestIdStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    // Stored in place of an id when there is no outstanding request
    private val noPushRequestIdDefaultValue = "DEFAULT"
    private val pushRequestIdSharedPreferencesKey = stringPreferencesKey("push_request")

    suspend fun get(): UUID? {
        val stringValue =
            dataStore[pushRequestIdSharedPreferencesKey, noPushRequestIdDefaultValue]
        // UUID.fromString throws IllegalArgumentException if the stored text is neither the
        // sentinel nor a valid UUID.
        return if (stringValue == noPushRequestIdDefaultValue) null else UUID.fromString(stringValue)
    }

    suspend fun set(id: UUID?) {
        dataStore[pushRequestIdSharedPreferencesKey] = id?.toString() ?: noPushRequestIdDefaultValue
    }

    suspend fun clear() = set(null)
    suspend fun hasOutstandingRequest() = get() != null
}
