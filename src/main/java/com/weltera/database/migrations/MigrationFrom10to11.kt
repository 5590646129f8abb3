/*
 * Moves the schema from version 10 to 11: it creates an organizations table and an
 * organization_subscriptions table, then rebuilds workspaces so it can hold a foreign key to
 * organizations. SQLite's ALTER TABLE cannot add a foreign key to an existing table, so workspaces
 * is copied into workspaces_new, the old table is dropped and the copy is renamed. organizations
 * must be created first, because both later tables point at its rawId.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom10to11 : Migration(10, 11) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `organizations` (" +
                "`serverId` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`isMultiWorkspace` INTEGER NOT NULL, " +
                "`isAdmin` INTEGER NOT NULL, " +
                "`isOwner` INTEGER NOT NULL, " +
                "`pricingPlanId` INTEGER NOT NULL, " +
                "`isDeleted` INTEGER NOT NULL, " +
                "`userCount` INTEGER NOT NULL, " +
                "`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`trial` INTEGER NOT NULL, " +
                "`trialAvailable` INTEGER NOT NULL, " +
                "`trialEndDate` INTEGER, " +
                "`nextPaymentDate` INTEGER, " +
                "`lastPricingPlanId` INTEGER)"
        )

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_organizations_serverId` ON `organizations` (`serverId`)")

        // organizationId is both the primary key and the foreign key, so an organization has at
        // most one subscription row, and ON DELETE CASCADE removes that row together with its
        // organization.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `organization_subscriptions` (" +
                "`organizationId` INTEGER NOT NULL, " +
                "`pricingPlanId` INTEGER NOT NULL, " +
                "`lastPricingPlanId` INTEGER, " +
                "`nextPaymentDate` INTEGER NOT NULL, " +
                "`trialAvailable` INTEGER NOT NULL, " +
                "`subscriptionPeriodId` INTEGER, " +
                "`subscriptionId` INTEGER, " +
                "`userCount` INTEGER, " +
                "`trial` INTEGER, " +
                "PRIMARY KEY(`organizationId`), " +
                "FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // organizationId is nullable and uses ON DELETE SET NULL, so removing an organization
        // leaves its workspaces in place with no organization.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `workspaces_new` (" +
                "`serverId` INTEGER, " +
                "`organizationId` INTEGER, " +
                "`isAdmin` INTEGER NOT NULL, " +
                "`features` TEXT NOT NULL, " +
                "`projectsBillableByDefault` INTEGER NOT NULL, " +
                "`isDeleted` INTEGER NOT NULL, " +
                "`syncStatus` TEXT NOT NULL, " +
                "`lastSyncErrorMessage` TEXT, " +
                "`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name_current` TEXT NOT NULL, " +
                "`name_backup` TEXT NOT NULL, " +
                "`name_status` TEXT NOT NULL, " +
                "FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )"
        )

        // organizationId is left out of both lists, so every copied workspace starts with NULL
        // there; rawId is copied explicitly so rows keep the ids that other tables use to refer to
        // them.
        database.execSQL(
            "INSERT INTO `workspaces_new` (`serverId`, `isAdmin`, `features`, `projectsBillableByDefault`, " +
                "`isDeleted`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, `name_current`, `name_backup`, `name_status`) " +
                "SELECT `serverId`, `isAdmin`, `features`, `projectsBillableByDefault`, " +
                "`isDeleted`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, `name_current`, `name_backup`, `name_status` " +
                "FROM workspaces"
        )

        database.execSQL("DROP TABLE `workspaces`")

        database.execSQL("ALTER TABLE workspaces_new RENAME TO workspaces")

        // Dropping the old workspaces table also dropped its indexes, so both are built here on
        // the renamed table, after the rename.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_workspaces_serverId` ON `workspaces` (`serverId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_workspaces_organizationId` ON `workspaces` (`organizationId`)")
    }
}
