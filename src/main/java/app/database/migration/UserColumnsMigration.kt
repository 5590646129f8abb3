/*
 * Manual Room migration whose version field picks the step: 0 adds a nullable lastSyncErrorMessage
 * to users, and any other value adds oAuthProviders and togglAccountsId.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserColumnsMigration(
    startVersion: Int,
    endVersion: Int,
    // selects which of the two schema changes this migration applies
    val version: Int
) : Migration(
    startVersion,
    endVersion
) {

    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {

            0 -> {
                db.execSQL("ALTER TABLE users ADD COLUMN `lastSyncErrorMessage` TEXT")
            }

            else -> {
                // SQLite's ADD COLUMN needs a DEFAULT for a NOT NULL column, and existing rows
                // take that default.
                db.execSQL("ALTER TABLE `users` ADD COLUMN `oAuthProviders` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `users` ADD COLUMN `togglAccountsId` TEXT DEFAULT NULL")
            }
        }
    }
}
