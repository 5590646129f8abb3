/*
 * Adds an isPomodoro flag to time_entries; the NOT NULL column needs a default, so existing
 * entries get 0.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom14to15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE time_entries ADD COLUMN " +
                "isPomodoro INTEGER NOT NULL DEFAULT 0"
        )
    }
}
