/*
 * Manual Room migration whose version field picks one of two steps. With 0 it adds
 * showSuggestionsEnabled to users. Any other value rebuilds organization_subscriptions with
 * trialAvailable nullable, then checks its foreign keys.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class OrganizationSubscriptionsMigration(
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
                // Existing users rows get 1 from the DEFAULT, which SQLite requires when adding a
                // NOT NULL column.
                db.execSQL("ALTER TABLE users ADD COLUMN `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1")
            }

            else -> {

                // SQLite's ALTER TABLE cannot change a column's nullability, so the table is
                // rebuilt: create under a temporary name, copy all nine columns, drop the old
                // table, rename. Copying before the drop keeps the data, and the drop frees the
                // name for the rename.
                MigrationHelper.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `_new_organization_subscriptions` (`organizationId` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `lastPricingPlanId` INTEGER, `nextPaymentDate` INTEGER NOT NULL, `trialAvailable` INTEGER, `subscriptionPeriodId` INTEGER, `subscriptionId` INTEGER, `userCount` INTEGER, `trial` INTEGER, PRIMARY KEY(`organizationId`), FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "INSERT INTO `_new_organization_subscriptions` (`organizationId`,`pricingPlanId`,`lastPricingPlanId`,`nextPaymentDate`,`trialAvailable`,`subscriptionPeriodId`,`subscriptionId`,`userCount`,`trial`) SELECT `organizationId`,`pricingPlanId`,`lastPricingPlanId`,`nextPaymentDate`,`trialAvailable`,`subscriptionPeriodId`,`subscriptionId`,`userCount`,`trial` FROM `organization_subscriptions`",
                    "DROP TABLE `organization_subscriptions`",
                    "ALTER TABLE `_new_organization_subscriptions` RENAME TO `organization_subscriptions`"
                )

                // Room's foreignKeyCheck scans organization_subscriptions and throws if any
                // organizationId matches no organizations.rawId, which fails the migration.
                foreignKeyCheck(db, "organization_subscriptions")
            }
        }
    }
}
