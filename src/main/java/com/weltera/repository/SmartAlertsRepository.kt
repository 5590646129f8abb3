/*
 * Stores and reads back one set of scheduled calendar alert URI strings in the injected
 * preferences DataStore, all under a single string-set key, so a save replaces the whole
 * previously saved set.
 */
package com.weltera.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

import com.weltera.common.extensions.get
import com.weltera.common.extensions.set

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SmartAlertsRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    private val key: Preferences.Key<Set<String>> = stringSetPreferencesKey("scheduled_calendar_alerts_uris")
    /**
     * Writes the given set as the key's value; duplicates cannot occur because the input is
     * already a set.
     */
    suspend fun saveScheduledCalendarAlertUris(uris: Set<String>) {
        dataStore.set(key, uris)
    }

    /**
     * Passes emptySet() as the fallback value for the read of the same key.
     */
    suspend fun getSavedScheduledCalendarAlertUris(): Set<String> =
        dataStore.get(key, emptySet())
}
