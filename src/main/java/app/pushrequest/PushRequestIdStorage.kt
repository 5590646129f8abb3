/*
 * Keeps at most one push request id as a string preference, using a sentinel string to mean that
 * none is stored, and turns it back into a UUID or null on read.
 */
package app.pushrequest

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.readValue
import app.util.writeValue
import java.util.UUID

internal class PushRequestIdStorage(private val dataStore: DataStore<Preferences>) {
    private val requestIdKey = stringPreferencesKey("push_request")

    // "DEFAULT" marks that no request id is stored
    suspend fun clearRequestId() = dataStore.writeValue(requestIdKey, "DEFAULT")

    /**
     * UUID.fromString throws IllegalArgumentException if the stored string is neither the sentinel
     * nor a valid UUID.
     */
    suspend fun get(): UUID? = dataStore.readValue(requestIdKey, "DEFAULT")
        .let { if (it == "DEFAULT") null else UUID.fromString(it) }

    suspend fun hasOutstandingRequest(): Boolean = get() != null
}
