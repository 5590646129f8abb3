package app.database

import app.sqlite.SqliteDatabase

/**
 * Interface to be notified of [SqliteDatabase] events.
 */
interface DatabaseListener {

    /**
     * Called when an event occurs on the [SqliteDatabase].
     *
     * @param db The [SqliteDatabase] dispatching the event.
     */
    fun onDatabaseEvent(db: SqliteDatabase) {
        // no-op
    }
}
