/*
 * Holds preference-edit actions; CountPermissionAction's function type matches the transform that
 * DataStore's edit accepts.
 */
package repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class Repository {
    class CountPermissionAction(
        private val countValue: Preferences.Key<Int>,
    ) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            // A missing key counts as 0, so the first call stores 1; a stored 4 becomes 5.
            val permissionDeniedCount = prefs[countValue] ?: 0
            prefs[countValue] = permissionDeniedCount + 1
        }
    }
}
