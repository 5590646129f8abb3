/*
 * Adds the pomodoro settings to users, one ALTER TABLE per column because SQLite adds a single
 * column per statement; each column is NOT NULL with a default, so existing rows are filled in.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import java.time.Duration

class MigrationFrom13to14 : Migration(13, 14) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Durations are stored as whole seconds, computed when migrate runs: 25 minutes becomes a
        // default of 1500, and the 5-minute break below becomes 300.
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroFocusDuration INTEGER NOT NULL DEFAULT ${Duration.ofMinutes(25).seconds}")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroBreakDuration INTEGER NOT NULL DEFAULT ${Duration.ofMinutes(5).seconds}")
        // Flags are stored as 0 or 1: the three sound flags start off, the auto-start, countdown,
        // notification and screen-lock flags start on, and global sound starts off.
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroTickingSoundEnabled INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroSessionEndSoundEnabled INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroBreakEndSoundEnabled INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroAutoStartSessionsEnabled INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroAutoStartBreaksEnabled INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroCountdownTimerEnabled INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroNotificationsEnabled INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroPreventScreenLockEnabled INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE users ADD COLUMN pomodoroGlobalSoundEnabled INTEGER NOT NULL DEFAULT 0")
    }
}
