package app.database.migration

import e5.a_2
import app.sqlite.b_2
import kotlinx.coroutines.runBlocking
import time.LastSinceDateStore

/**
 * Clears the stored last-since date so the next sync starts from nothing instead of continuing
 * incrementally.
 */
class ResetLastSinceMigration(
    val resetter: LastSinceDateStore
) : a_2 {

    override fun a(db: b_2) {
        // The store call suspends, so it blocks the migration thread until the value is saved.
        runBlocking {
            resetter.saveLastSince(null)
        }
    }
}
