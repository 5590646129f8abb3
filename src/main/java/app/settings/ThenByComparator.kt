/*
 * Puts the current user first and orders all other members by name.
 */
package app.settings

import app.timeentry2.TeamMember

internal class ThenByComparator(
    private val primary: PrimaryFirstComparator,
) : Comparator<TeamMember> {
    override fun compare(
        a: TeamMember,
        b: TeamMember,
    ): Int {
        val primaryComparison = primary.compare(a, b)
        // When the primary order ties, for example two non-current members, their names decide the
        // order.
        return if (primaryComparison == 0) {
            compareValues(a.name, b.name)
        } else {
            primaryComparison
        }
    }
}
