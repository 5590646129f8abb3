/*
 * Operator extensions let a Preferences DataStore use `in`, indexing and indexed assignment, with
 * each read suspending for one current snapshot.
 */
package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

suspend operator fun <T> DataStore<Preferences>.contains(key: Preferences.Key<T>): Boolean {
    return data.first().contains(key)
}

suspend operator fun <T> DataStore<Preferences>.get(key: Preferences.Key<T>, default: T): T {
    // Falls back to default only when the key is absent.
    return data.first()[key] ?: default
}

suspend operator fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T) {
    edit { settings -> settings[key] = value }
}
