/*
 * Runs a one-time import of unsynced entities from a dump into the database, guarded by a boolean
 * preference flag. When the flag is unset, the dump is loaded and migrated in one database
 * transaction. The flag is then set, so later calls return early.
 */
package com.weltera.sync.migration

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.weltera.common.extensions.get
import com.weltera.common.extensions.set
import com.weltera.database.TogglDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RealmMigrator @Inject constructor(
    private val unsyncedDataDumpLoader: UnsyncedDataDumpLoader,
    private val database: TogglDatabase,
    private val dataStore: DataStore<Preferences>
) {
    suspend fun migrateRealmUnsyncedEntities() {
        if (importIsNeeded(dataStore).not()) return
        tryImportingData()
    }

    private suspend fun tryImportingData() {
        unsyncedDataDumpLoader.load()
            ?.let { dump -> database.migrateInTransaction(dump) }

        // Also reached when the loader returns null, so a missing dump still marks the import
        // done. An exception from the transaction skips this, leaving the flag unset for a retry.
        storeImportNotNeededAnymore(dataStore)
    }

    private suspend fun importIsNeeded(dataStore: DataStore<Preferences>): Boolean =
        !dataStore.get(realmMigrationAlreadyDoneKey, false)

    private suspend fun storeImportNotNeededAnymore(dataStore: DataStore<Preferences>) {
        dataStore.set(realmMigrationAlreadyDoneKey, true)
    }

    private val realmMigrationAlreadyDoneKey = booleanPreferencesKey("realm_migration_done")
}
