/*
 * Holds the last registered push token in a Preferences DataStore under one string key, and reads
 * the current snapshot, returning empty when the key is absent.
 */
package tc

import app.util.stringKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class TokenStorage(
    val dataStore: DataStore<Preferences>
) {
    val previousTokenKey: Preferences.Key<String> = stringKey("PreviouslyRegisteredTokenKey")

    suspend fun getPreviouslyRegisteredToken(): String {
        return dataStore.data.first()[previousTokenKey] ?: ""
    }
}
