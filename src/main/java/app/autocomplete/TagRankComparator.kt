package app.autocomplete

import app.timeentry2.TeamMember
import java.util.Comparator

/**
 * Orders items by the position at which the query first appears in their
 * name (case-insensitive).
 */
internal class TagRankComparator(val query: String) : Comparator<TeamMember> {
    override fun compare(lhs: TeamMember, rhs: TeamMember): Int {
        // A missing query scores -1 and therefore ranks before names where it appears, even at
        // position 0.
        val lhsScore = lhs.name.indexOf(query, ignoreCase = true)
        val rhsScore = rhs.name.indexOf(query, ignoreCase = true)

        return compareValues(lhsScore, rhsScore)
    }
}
