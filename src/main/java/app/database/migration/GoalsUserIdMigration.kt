package app.database.migration

import e5.a_2
import app.sqlite.b_2

/**
 * Sets userId on every goal to the serverId of one users row.
 */
class GoalsUserIdMigration : a_2 {

    override fun a(db: b_2) {
        // With several users the row picked by LIMIT 1 is not defined; with none, userId becomes
        // NULL.
        val statement =
            """
                UPDATE goals 
                SET userId = (
                    SELECT serverId 
                    FROM users 
                    LIMIT 1
                )
            """
        authentication.C(statement)
    }
}
