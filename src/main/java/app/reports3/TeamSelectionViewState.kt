/*
 * Holds the team selection screen's state immutably; since every field has a default,
 * TeamSelectionViewState() is the idle, error-free, not-selecting state with an empty query.
 */
package app.reports3

import app.effects2.Selection
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserGroup

data class TeamSelectionViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val userId: User.UserServerId? = null,

    val groups: Selection<UserGroup> = Selection.NotSelecting,
    val teamMembers: Selection<TeamMember> = Selection.NotSelecting,
    val query: String = "",

    val isUserAllowedToInvite: Boolean = false,
    val areInvitationsEnabled: Boolean = false,

    )
