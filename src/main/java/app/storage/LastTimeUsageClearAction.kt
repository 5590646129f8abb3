package app.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class LastTimeUsageClearAction : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefsEditor: MutablePreferences) {
        // Removes every key listed in LastTimeUsageStore.Key, so new entries there are cleared
        // automatically.
        LastTimeUsageStore.Key.values().forEach {
            prefsEditor -= longPreferencesKey(it.key)
        }
    }
}
