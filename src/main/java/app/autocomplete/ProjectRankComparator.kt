package app.autocomplete

import app.timeentry2.UserGroup
import java.util.Comparator

/**
 * Orders items by the position at which the query first appears in their
 * name (case-insensitive).
 */
internal class ProjectRankComparator(private val query: String) : Comparator<UserGroup> {
    override fun compare(lhs: UserGroup, rhs: UserGroup): Int {
        // indexOf gives -1 when the query is absent, so names without a match sort ahead of every
        // match.
        val lhsScore = lhs.name.indexOf(query, ignoreCase = true)
        val rhsScore = rhs.name.indexOf(query, ignoreCase = true)

        // Equal positions compare as 0, so the order between such items depends on the sort being
        // stable.
        return compareValues(lhsScore, rhsScore)
    }
}
