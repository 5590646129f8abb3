package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This migration adds the "isPomodoro" column to the "time_entries" table.
 */
class TimeEntryPomodoroMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * Existing entries get 0, so every entry recorded before this migration counts as not
     * pomodoro.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 0 == false, 1 == true
        database.execSQL("ALTER TABLE time_entries ADD COLUMN isPomodoro INTEGER NOT NULL DEFAULT 0")
    }
}
