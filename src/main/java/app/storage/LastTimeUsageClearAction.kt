package app.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.weltera.common.storage.LastTimeUsageStore

class LastTimeUsageClearAction : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefsEditor: MutablePreferences) {
        // Removes every key listed in LastTimeUsageStore.LastTimeKey, so new entries there are cleared
        // automatically.
        LastTimeUsageStore.LastTimeKey.values().forEach {
            prefsEditor -= longPreferencesKey(it.key)
        }
    }
}
