/*
 * Builds state transforms and suspend wrappers for the autocomplete reducer. selectUserGroup
 * resolves group user ids against the workspace's team members and drops ids without a member. It
 * merges the rest with the existing invitees, removes the current user and keeps one invitee per
 * id, and it throws if no user is loaded. For example, invitees {A}, group [A, B, C], members B
 * and C, and current user C give {A, B}.
 */
package app.autocomplete

import app.data.SuspendCall
import app.suggestions.Autocomplete
import app.timeentry2.Invitee

/**
 * Adds the members of the tapped user group as invitees, leaving out the current user.
 */
internal fun AutocompleteReducer.selectUserGroup(
    action: AutocompleteAction.SuggestionTapped
): TimeEntryEditableState.() -> TimeEntryEditableState = {
    val userGroup = (action.suggestion as Autocomplete.Suggestion.UserGroupSuggestion).userGroup
    val members = teamMembers[autocompletableEntity.workspaceId] ?: emptyMap()
    val currentUser = user.currentUser ?: throw IllegalStateException("User is not loaded.")
    val name = AutocompleteReducer.trimText(this, '+')
    val groupInvitees = userGroup
        .userIds
        .map { members[it]?.let { member -> Invitee(it, member.name, null) } }
        .filterNotNull()
    copy(
        autocompletableEntity = autocompletableEntity.copy(
            name = name,
            invitees = (autocompletableEntity.invitees + groupInvitees)
                .filter { it.userId != currentUser.id }
                .distinctBy { it.userId }
                .toSet()
        )
    )
}

/**
 * Defers the block: nothing runs until the returned lambda is invoked, which then returns whatever
 * SuspendCall.execute yields.
 */
internal fun <T> executeForResult(block: suspend () -> T): suspend () -> T = {
    SuspendCall.execute(block)
}
