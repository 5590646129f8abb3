/*
 * After Room's schema changes, saves a null last-since date, with runBlocking holding the
 * migration thread until the suspend call ends; db is not used.
 */
package app.database.migration

import kotlinx.coroutines.runBlocking
import time.LastSinceDateStore
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class ResetLastSinceMigration(
    val resetter: LastSinceDateStore
) : AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        runBlocking {
            resetter.saveLastSince(null)
        }
    }
}
