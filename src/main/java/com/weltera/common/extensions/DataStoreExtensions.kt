/*
 * Suspend helpers for a Preferences DataStore. Reads take one snapshot of the data with first(),
 * and each write is its own edit transaction. The get operator returns the given default when the
 * key is absent.
 */
package com.weltera.common.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

suspend operator fun <T> DataStore<Preferences>.get(
    key: Preferences.Key<T>,
    defaultValueIfNull: T
): T = data.first()[key] ?: defaultValueIfNull

suspend fun <T> DataStore<Preferences>.contains(key: Preferences.Key<T>): Boolean = data.first().contains(key)

suspend operator fun <T> DataStore<Preferences>.set(key: Preferences.Key<T>, value: T) {
    edit { pref ->
        pref[key] = value
    }
}
