/*
 * Adds a nullable lastSyncErrorMessage column to users; existing rows get NULL, so no default is
 * needed.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom12to13 : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE users ADD COLUMN " +
                "`lastSyncErrorMessage` TEXT"
        )
    }
}
