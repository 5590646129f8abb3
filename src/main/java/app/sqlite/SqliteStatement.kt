/*
 * Extends binding with execution: it runs as an update or delete returning an Int, or as an insert
 * returning a Long.
 */
package app.sqlite

interface SqliteStatement : SqliteProgram {
    fun getUpdateDelete(): Int
    fun executeInsert(): Long
}
