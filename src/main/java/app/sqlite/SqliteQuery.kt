/*
 * Pairs SQL text with a bindTo step that fills its parameters on a program.
 */
package app.sqlite

interface SqliteQuery {

    val sql: String?
    fun bindTo(statement: SqliteProgram?)
}
