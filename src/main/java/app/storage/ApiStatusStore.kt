/*
 * Holds a Preferences DataStore together with the string key "api_status" that ApiStatusColorFlow
 * reads from each snapshot.
 */
package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class ApiStatusStore(
    val dataStore: DataStore<Preferences>
) {

    val apiStatusKey: Preferences.Key<String> = stringPreferencesKey("api_status")

}
