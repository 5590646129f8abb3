package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.runBlocking
import time.LastSinceDateStorage

/**
 * Besides altering the schema, this migration resets stored sync state through LastSinceDateStorage.
 */
class MigrationFrom6to7(private val lastSinceStorage: LastSinceDateStorage) : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing workspaces get isAdmin = 0.
        database.execSQL("ALTER TABLE workspaces ADD COLUMN isAdmin INTEGER NOT NULL DEFAULT 0")
        // migrate is synchronous, so the suspending call is blocked on until it finishes. Clearing
        // lastSince appears intended to make the next sync fetch everything, which would give the
        // new isAdmin column real values.
        runBlocking {
            lastSinceStorage.saveLastSince(null)
        }
    }
}
