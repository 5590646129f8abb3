/*
 * Adds a themeMode INTEGER column to users; because the column is NOT NULL, SQLite requires the
 * DEFAULT 0, which every existing row takes.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ThemeModeMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE users ADD COLUMN themeMode INTEGER NOT NULL DEFAULT 0")
    }
}
