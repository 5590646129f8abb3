/*
 * Adds a showSuggestionsEnabled flag to users; the NOT NULL column needs a default, so existing
 * rows get 1.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom11to12 : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE users ADD COLUMN " +
                "`showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
