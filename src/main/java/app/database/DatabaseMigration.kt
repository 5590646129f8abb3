package app.database

import data.sqlite.MigrationDatabase

/**
 * Base class for the migration of a database from startVersion to its next endVersion.
 *
 * @property startVersion The starting version number in the migration chain.
 * @property endVersion The end version number in the migration chain.
 */
abstract class DatabaseMigration(
    val startVersion: Int,
    val endVersion: Int
) {

    /**
     * Called when the database is upgrading
     * from [startVersion] to [endVersion].
     *
     * @param db The database.
     */
    abstract fun migrate(db: MigrationDatabase)
}
