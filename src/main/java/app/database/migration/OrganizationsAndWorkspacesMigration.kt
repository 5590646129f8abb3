/*
 * Manual Room migration whose version field picks one of two steps. With 0 it creates
 * organizations and organization_subscriptions, then rebuilds workspaces with a nullable
 * organizationId linked to organizations.rawId. Any other value adds timeEntryItemDisplayStyle to
 * users.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class OrganizationsAndWorkspacesMigration(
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
                // Both foreign keys point at organizations.rawId, the autoincrement primary key,
                // not at serverId. Deleting an organization deletes its subscription (CASCADE) but
                // only clears organizationId on its workspaces (SET NULL).
                MigrationHelper.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `organizations` (`serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isMultiWorkspace` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `userCount` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trial` INTEGER NOT NULL, `trialAvailable` INTEGER NOT NULL, `trialEndDate` INTEGER, `nextPaymentDate` INTEGER, `lastPricingPlanId` INTEGER)",
                    "CREATE INDEX IF NOT EXISTS `index_organizations_serverId` ON `organizations` (`serverId`)",
                    "CREATE TABLE IF NOT EXISTS `organization_subscriptions` (`organizationId` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `lastPricingPlanId` INTEGER, `nextPaymentDate` INTEGER NOT NULL, `trialAvailable` INTEGER NOT NULL, `subscriptionPeriodId` INTEGER, `subscriptionId` INTEGER, `userCount` INTEGER, `trial` INTEGER, PRIMARY KEY(`organizationId`), FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE TABLE IF NOT EXISTS `workspaces_new` (`serverId` INTEGER, `organizationId` INTEGER, `isAdmin` INTEGER NOT NULL, `features` TEXT NOT NULL, `projectsBillableByDefault` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                )

                // The copy lists every old workspaces column except organizationId, so every
                // existing workspace starts with organizationId NULL. rawId is copied as is, so
                // keys other tables hold for workspaces stay unchanged. Dropping workspaces also
                // drops its indexes, which is why the serverId index is created again after the
                // rename.
                MigrationHelper.execAll(
                    db,
                    "INSERT INTO `workspaces_new` (`serverId`, `isAdmin`, `features`, `projectsBillableByDefault`, `isDeleted`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, `name_current`, `name_backup`, `name_status`) SELECT `serverId`, `isAdmin`, `features`, `projectsBillableByDefault`, `isDeleted`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, `name_current`, `name_backup`, `name_status` FROM workspaces",
                    "DROP TABLE `workspaces`",
                    "ALTER TABLE workspaces_new RENAME TO workspaces",
                    "CREATE INDEX IF NOT EXISTS `index_workspaces_serverId` ON `workspaces` (`serverId`)"
                )

                // Indexes the new foreign key column, so lookups by organization, and the SET NULL
                // applied when an organization is deleted, need no full scan of workspaces.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_workspaces_organizationId` ON `workspaces` (`organizationId`)")
            }

            else -> {
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // users rows get 'Detailed'.
                db.execSQL("ALTER TABLE `users` ADD COLUMN `timeEntryItemDisplayStyle` TEXT NOT NULL DEFAULT 'Detailed'")
            }
        }
    }
}
