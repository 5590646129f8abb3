package app.sqlite

/**
 * Wraps a fixed SQL string with no bound arguments, so sql returns the string unchanged.
 */
class SimpleSqliteQuery(
    @JvmField val query: String
) : SqliteQuery {
    override val sql: String
        get() = query

    override fun bindTo(statement: SqliteProgram?) {
        // A plain query has no arguments to bind.
    }

    companion object {
    }
}
