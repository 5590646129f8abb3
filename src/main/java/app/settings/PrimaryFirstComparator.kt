/*
 * Sorts the current settings user's team member before everyone else and treats all other pairs as
 * equal.
 */
package app.settings

import app.timeentry2.TeamMember

internal class PrimaryFirstComparator(
    private val settings: SettingsState,
) : Comparator<TeamMember> {
    /**
     * Maps the current user to 0 and others to 1, so compareValues puts the current user first.
     */
    override fun compare(
        a: TeamMember,
        b: TeamMember,
    ) = compareValues(
        if (a.userId == settings.user.id) 0 else 1,
        if (b.userId == settings.user.id) 0 else 1,
    )
}
