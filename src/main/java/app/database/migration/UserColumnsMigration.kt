package app.database.migration

import e5.b_2
import j5.c_2

/**
 * Its version field decides which column additions run.
 */
class UserColumnsMigration(
    startVersion: Int,
    endVersion: Int,
    // selects which of the two schema changes this migration applies
    val version: Int
) : b_2(
    startVersion,
    endVersion
) {

    override fun a(db: c_2) {
        when (version) {

            0 -> {
                authentication.C("ALTER TABLE users ADD COLUMN `lastSyncErrorMessage` TEXT")
            }

            else -> {
                // An empty string is the default because the column is NOT NULL and existing rows
                // need a value.
                authentication.C("ALTER TABLE `users` ADD COLUMN `oAuthProviders` TEXT NOT NULL DEFAULT ''")
                authentication.C("ALTER TABLE `users` ADD COLUMN `togglAccountsId` TEXT DEFAULT NULL")
            }
        }
    }
}
