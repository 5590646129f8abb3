/*
 * Lets a migration run a batch of SQL in one call instead of repeated execSQL calls, and adds no
 * transaction of its own around the batch.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs several SQL statements on one database, in the order given; a failing statement throws and
 * leaves the later ones unrun.
 */
object MigrationHelper {
    @JvmStatic
    fun execAll(db: SupportSQLiteDatabase, vararg statements: String) {
        statements.forEach(db::execSQL)
    }
}
