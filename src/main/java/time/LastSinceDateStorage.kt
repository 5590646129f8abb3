/*
 * Persists a nullable Long under the "last_since" preferences key, writing -1 as the marker for
 * null.
 */
package time

import app.util.set
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class LastSinceDateStorage @Inject constructor(private val dataStore: DataStore<Preferences>) : LastSinceDateStore {
    private val lastSinceKey = longPreferencesKey("last_since")

    // A missing value is stored as -1
    override suspend fun saveLastSince(time: Long?) {
        val value = time ?: -1L
        dataStore.set(lastSinceKey, value)
    }

    /**
     * Reads the current stored value once. An absent key and a stored -1 both come back as null,
     * so a saved -1 also reads back as null.
     */
    suspend fun getLastSince(): Long? = dataStore.data
        .first()[lastSinceKey]
        .let { if (it == -1L) null else it }
}
