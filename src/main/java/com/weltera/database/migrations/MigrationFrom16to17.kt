/*
 * Adds serverId indexes to the clients, tags, tasks and time_entries tables without touching any
 * data; IF NOT EXISTS turns each statement into a no-op when that index already exists.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom16to17 : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_clients_serverId` ON `clients` (`serverId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_serverId` ON `tags` (`serverId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_serverId` ON `tasks` (`serverId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_serverId` ON `time_entries` (`serverId`)")
    }
}
