/*
 * An effect that runs the migration of unsynced entities on the IO dispatcher and reports the
 * outcome as a sync action: MigrationFinished on success, or MigrationFailed carrying the
 * exception.
 */
package com.weltera.sync.migration

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.sync.domain.SyncAction

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class MigrateRealmEntitiesEffect @Inject constructor(
    private val realmMigrator: RealmMigrator,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SyncAction> {

    override suspend fun execute(): SyncAction = withContext(dispatcherProvider.io) {
        return@withContext try {
            realmMigrator.migrateRealmUnsyncedEntities()
            SyncAction.MigrationFinished
        } catch (e: Exception) {
            SyncAction.MigrationFailed(e)
        }
    }
}
