/*
 * After Room's generated schema changes, sets userId on every goals row to the serverId of the
 * first users row SQLite returns; with an empty users table the subquery yields NULL.
 */
package app.database.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class GoalsUserIdMigration : AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        val statement =
            """
                UPDATE goals 
                SET userId = (
                    SELECT serverId 
                    FROM users 
                    LIMIT 1
                )
            """
        db.execSQL(statement)
    }
}
