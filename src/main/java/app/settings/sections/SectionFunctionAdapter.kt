/*
 * Puts either a PermissionGate or a CalendarMenuViewModel behind one (Any) -> Any function and
 * picks the behaviour by a mode fixed in the constructor. In mode 0 it turns a SettingsState into
 * three settings sections: an organization row, the workspaces of the user's organization, and
 * team details for the selected workspace. In mode 1 it forwards a ContextualMenuAction to the
 * view model's store. Callers must pass the argument type that matches the constructor they used,
 * because the casts in invoke throw otherwise.
 */
package app.settings.sections

import app.settings.PermissionGate
import app.settings.SettingsListItem
import app.settings.SettingsState
import app.settings.primaryFirstComparator
import app.calendar2.CalendarMenuViewModel
import app.timeentry2.OrganizationPermission
import app.timeentry2.SettingsDestination.AddTeamMemberFreePlan
import app.timeentry2.SettingsDestination.AddTeamMemberPremiumPlan
import app.timeentry2.SettingsDestination.Organization
import app.timeentry2.SettingsDestination.TeamMember
import app.timeentry2.SettingsDestination.TeamMembersLoading
import app.timeentry2.SettingsDestination.TeamMembersSectionOnboardingHint
import app.timeentry2.SettingsDestination.Workspace
import app.timeentry2.UserOrganizationLookup
import app.R.string
import calendar2.ContextualMenuAction
import loadable.Loadable
import ui.text.UiText

/**
 * The primary constructor is private, so mode can only be 0 or 1, set by the two public
 * constructors.
 */
class SectionFunctionAdapter private constructor(
    val mode: Int,
    private val receiver: Any,
) : (Any) -> Any {

    constructor(permissionGate: PermissionGate) : this(0, permissionGate)

    constructor(calendarMenuViewModel: CalendarMenuViewModel) : this(1, calendarMenuViewModel)

    /**
     * Every mode other than 0 takes the view-model branch; there the result is Unit, because send
     * returns nothing.
     */
    override fun invoke(p1: Any): Any = when (mode) {
        0 -> workspaceSections(p1 as SettingsState, receiver as PermissionGate)
        else -> send(p1 as ContextualMenuAction, receiver as CalendarMenuViewModel)
    }

    /**
     * Builds the sections lazily with sequence and yield, then toList collects them, so the caller
     * gets the three ContentItems in yield order.
     */
    private fun workspaceSections(
        state: SettingsState,
        permissionGate: PermissionGate,
    ) = sequence {
        val user = state.user
        val organization =
            UserOrganizationLookup.findOrganization(user, state.workspaces, state.organizations)

        // Keeps only workspaces whose organizationId equals the found organization's id, and when
        // no organization was found the comparison is against null. Each workspace is marked
        // selected when its id equals the user's default workspace id.
        val workspaceList = state.workspaces
            .filterValues { it.organizationId == organization?.organizationId }
            .map { (_, workspace) ->
                Workspace(workspace.name, workspace.id, workspace.id == user.defaultWorkspaceId)
            }

        // The first section has an empty title and holds only the Organization entry.
        yield(SettingsListItem.ContentItem(UiText.Empty, listOf(Organization)))
        yield(
            SettingsListItem.ContentItem(
                UiText.Resource(string.organization_section_workspaces),
                workspaceList,
            ),
        )

        // The selected workspace is the default one; when none matches, currentWorkspace is null
        // and the lookups below use a null key.
        val currentWorkspace = workspaceList.firstOrNull { it.selected }
        // Members appear only when that workspace's load state is Loaded. They are sorted with
        // primaryFirstComparator, ties are broken by name, and each is flagged when it is the
        // current user. Loading gives one placeholder, and any other or missing state gives no
        // members.
        val teamMembers = when (state.localState.workspaceMembers[currentWorkspace?.id]) {
            is Loadable.Loaded ->
                state.teamMembers[currentWorkspace?.id].orEmpty().values
                    .sortedWith(
                        primaryFirstComparator(state)
                            .thenBy { it.name },
                    )
                    .map { teamMember ->
                        TeamMember(
                            teamMember.userId,
                            teamMember.name,
                            teamMember.activeStatus,
                            teamMember.userId == user.userId,
                        )
                    }
            is Loadable.Loading ->
                listOf(TeamMembersLoading)
            else -> emptyList()
        }

        // ManageUsersPermission gives a free-plan add entry while the organization is within its
        // free limit and a premium-plan entry otherwise. With no organization or no permission
        // there is no entry. For example, the permission with isWithinFreeLimit false gives
        // AddTeamMemberPremiumPlan.
        val topAddTeamMembers =
            if (organization != null && organization.isWithinFreeLimit() &&
                organization.permissions.contains(OrganizationPermission.ManageUsersPermission)
            ) {
                listOf(AddTeamMemberFreePlan)
            } else if (organization != null && organization.permissions.contains(
                    OrganizationPermission.ManageUsersPermission,
                )
            ) {
                listOf(AddTeamMemberPremiumPlan)
            } else {
                emptyList()
            }

        // The onboarding hint is always included, placed after any add entry and before the
        // members, so this list is never empty.
        val emptyTeamWithOnboardingHint =
            topAddTeamMembers + TeamMembersSectionOnboardingHint + teamMembers

        // The team title takes the selected workspace's name as a format argument and falls back
        // through orEmpty when none is selected.
        val teamDetailsContent = currentWorkspace?.name.orEmpty()
        yield(
            SettingsListItem.ContentItem(
                UiText.Resource(
                    string.organization_section_team_details,
                    listOf(teamDetailsContent),
                ),
                emptyTeamWithOnboardingHint,
            ),
        )
    }.toList()

    /**
     * Hands the action to the view model's store and returns Unit, so invoke's mode-1 result
     * carries no data.
     */
    private fun send(action: ContextualMenuAction, calendarMenuViewModel: CalendarMenuViewModel) {
        calendarMenuViewModel.store.send(action)
    }
}
