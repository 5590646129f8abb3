/*
 * Declares two suspending lookups that return untyped nullable results: one with no criteria, one
 * by name.
 */
package app.database.dao

interface TimeEntryLookupDao {
    suspend fun findOne(): Any?

    suspend fun findByName(nameValue: String): Any?
}
