package app.database.migration

import e5.a_2
import app.sqlite.b_2
import app.reducers.ActionSelectorMapper
import app.timeentry2.ActivityCategory

/**
 * Enables every activity category for every user by writing them into one comma-separated text
 * column.
 */
class HealthConnectCategoriesMigration : a_2 {

    override fun a(db: b_2) {
        // The list is put straight into the SQL text, so a value containing a quote would break
        // the statement.
        val statement = "UPDATE users SET enabledHealthConnectActivityCategories = '${
            Og.v_2.D0(ActivityCategory.all())
                .joinToString(",", transform = ActionSelectorMapper(1))
        }'"
        authentication.C(statement)
    }
}
