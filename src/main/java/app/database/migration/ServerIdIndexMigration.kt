/*
 * Runs four CREATE INDEX IF NOT EXISTS statements through MigrationHelper.execAll when Room
 * upgrades across the given versions; the IF NOT EXISTS clause keeps an already indexed table from
 * failing the step.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

/**
 * Adds database indexes for the serverId columns of clients, tags, tasks and time_entries.
 */
class ServerIdIndexMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Index names follow the index_<table>_<column> pattern, and an index already present
        // under the same name is left as it is.
        MigrationHelper.execAll(
            database,
            // clients
            "CREATE INDEX IF NOT EXISTS `index_clients_serverId` ON `clients` (`serverId`)",
            // tags
            "CREATE INDEX IF NOT EXISTS `index_tags_serverId` ON `tags` (`serverId`)",
            // tasks
            "CREATE INDEX IF NOT EXISTS `index_tasks_serverId` ON `tasks` (`serverId`)",
            // time_entries
            "CREATE INDEX IF NOT EXISTS `index_time_entries_serverId` ON `time_entries` (`serverId`)",
        )
    }
}
