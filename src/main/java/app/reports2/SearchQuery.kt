/*
 * Models a search scoped to teams, projects or clients, or no search.
 */
package app.reports2

private typealias SearchQueryString = String

sealed class SearchQuery {

    /**
     * None always yields an empty query, so callers can read query regardless of the subclass.
     */
    data object None : SearchQuery() {
        val EMPTY: String = ""

        override val query: SearchQueryString
            get() = EMPTY
    }

    data class Team(override val query: SearchQueryString) : SearchQuery()

    data class Project(override val query: SearchQueryString) : SearchQuery()

    data class Client(override val query: SearchQueryString) : SearchQuery()

    abstract val query: SearchQueryString
}
