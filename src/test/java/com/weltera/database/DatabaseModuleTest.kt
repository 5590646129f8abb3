/*
 * Checks that the database DatabaseModule builds is kept in a file: one opening writes a workspace
 * and a project and is closed, then a second opening on the same context finds the project by its
 * server id and reads its name back. Every opening goes through withDatabase, which always closes
 * the instance afterwards.
 */
package com.weltera.database

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.timeentry2.Project
import app.timeentry2.Workspace
import com.weltera.database.models.DatabaseProject
import com.weltera.database.properties.EntitySyncStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.LastSinceDateStorage
import java.io.File

/**
 * The module's database is a file: what one instance writes, the next instance opened on the same
 * file reads back, through the DAOs the module hands out.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The sync date storage the module needs, kept in a preferences file under the app's files
     * directory.
     */
    private val lastSinceDateStorage = LastSinceDateStorage(
        PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/sync.preferences_pb") }
    )

    /**
     * Runs the block on a newly opened database and closes it in finally even when the block
     * throws, so the next call reopens from the file; close needs the concrete TogglRoomDatabase
     * type.
     */
    private fun <R> withDatabase(block: suspend (TogglDatabase) -> R): R {
        val database = DatabaseModule.togglDatabase(context, lastSinceDateStorage)
        try {
            return runBlocking { block(database) }
        } finally {
            (database as TogglRoomDatabase).close()
        }
    }

    @Test
    fun keepsRowsAcrossOpenings() {
        // The raw workspace row gets rawId 1 so that the project's Workspace.LocalId(1) refers to
        // a stored row; the project's local id is carried out of the block into the second
        // opening.
        val projectId = withDatabase { database ->
            (database as TogglRoomDatabase).openHelper.writableDatabase.execSQL(
                "INSERT INTO workspaces (serverId, isAdmin, features, projectsBillableByDefault, isDeleted, syncStatus, rawId, name_current, name_backup, name_status) VALUES (11, 1, '', 0, 0, 'InSync', 1, 'Home', 'Home', 'InSync')"
            )
            DatabaseModule.projectDao(database).insert(
                DatabaseProject.from(Project.ServerId(21), "Website", "#06aaf5", true, false, true, Workspace.LocalId(1), null, EntitySyncStatus.InSync, null)
            )
        }

        withDatabase { database ->
            assertEquals(projectId, DatabaseModule.syncDao(database).getProjectIdByServerId(Project.ServerId(21)))
            assertEquals("Website", DatabaseModule.projectDao(database).getById(projectId)!!.name.current)
        }
    }
}
