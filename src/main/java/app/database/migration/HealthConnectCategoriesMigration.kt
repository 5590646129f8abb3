/*
 * After Room's schema changes, writes one text value into enabledHealthConnectActivityCategories
 * on every users row: ActivityCategory.all() passed through Og.v_2.D0, each item mapped by
 * ActionSelectorMapper(1), joined with commas, embedded in quotes.
 */
package app.database.migration

import app.reducers.ActionSelectorMapper
import app.timeentry2.ActivityCategory
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class HealthConnectCategoriesMigration : AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        val statement = "UPDATE users SET enabledHealthConnectActivityCategories = '${
            Og.v_2.D0(ActivityCategory.all())
                .joinToString(",", transform = ActionSelectorMapper(1))
        }'"
        db.execSQL(statement)
    }
}
