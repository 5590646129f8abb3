/*
 * Applies one of two schema changes chosen by variant: 0 adds the pomodoro settings columns to
 * users, and any other value adds a rank column to favorites, so two upgrade steps can share this
 * class with different variant values.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper
import java.time.Duration

class PomodoroAndFavoriteRankMigration(startVersion: Int, endVersion: Int, val variant: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Only 0 is matched; 1, 2 or a negative value all fall through to the favorites branch.
        when (variant) {
            // Every added column is NOT NULL, which SQLite allows on ALTER TABLE ADD COLUMN only
            // with a non-null DEFAULT; the focus and break defaults are in seconds, 1500 for 25
            // minutes and 300 for 5.
            0 -> {
                // Pomodoro specific user settings
                database.execSQL("ALTER TABLE users ADD COLUMN pomodoroFocusDuration INTEGER NOT NULL DEFAULT ${Duration.ofMinutes(25).seconds}")
                database.execSQL("ALTER TABLE users ADD COLUMN pomodoroBreakDuration INTEGER NOT NULL DEFAULT ${Duration.ofMinutes(5).seconds}")
                // Flags are stored as 0 or 1: the ticking, session-end, break-end and global sound
                // flags start at 0, while auto-start, countdown, notification and screen-lock
                // flags start at 1.
                database.execSQL("ALTER TABLE users ADD COLUMN pomodoroTickingSoundEnabled INTEGER NOT NULL DEFAULT 0")
                MigrationHelper.execAll(
                    database,
                    "ALTER TABLE users ADD COLUMN pomodoroSessionEndSoundEnabled INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE users ADD COLUMN pomodoroBreakEndSoundEnabled INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE users ADD COLUMN pomodoroAutoStartSessionsEnabled INTEGER NOT NULL DEFAULT 1",
                    "ALTER TABLE users ADD COLUMN pomodoroAutoStartBreaksEnabled INTEGER NOT NULL DEFAULT 1"
                )
                MigrationHelper.execAll(
                    database,
                    "ALTER TABLE users ADD COLUMN pomodoroCountdownTimerEnabled INTEGER NOT NULL DEFAULT 1",
                    "ALTER TABLE users ADD COLUMN pomodoroNotificationsEnabled INTEGER NOT NULL DEFAULT 1",
                    "ALTER TABLE users ADD COLUMN pomodoroPreventScreenLockEnabled INTEGER NOT NULL DEFAULT 1",
                    "ALTER TABLE users ADD COLUMN pomodoroGlobalSoundEnabled INTEGER NOT NULL DEFAULT 0"
                )
            }
            else -> {
                // Favorites ordering
                database.execSQL("ALTER TABLE `favorites` ADD COLUMN `rank` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
