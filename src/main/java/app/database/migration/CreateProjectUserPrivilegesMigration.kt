/*
 * Creates project_user_privileges, keyed by serverId, whose projectId references projects.serverId
 * with ON DELETE CASCADE, and adds unique indexes on that projectId and on projects.serverId.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateProjectUserPrivilegesMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(
    startVersion,
    endVersion
) {
    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL("CREATE TABLE IF NOT EXISTS `project_user_privileges` (`serverId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `manager` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_user_privileges_projectId` ON `project_user_privileges` (`projectId`)")

        // SQLite needs the parent column of a foreign key to be a primary key or uniquely indexed,
        // so this index backs the projectId reference created above.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_projects_serverId` ON `projects` (`serverId`)")
    }
}
