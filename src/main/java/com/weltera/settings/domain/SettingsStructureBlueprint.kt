/*
 * Builds the ordered layout of each settings screen as SettingsListItem values: headings and
 * content sections whose entries are SettingsDestination values, with no labels or current values
 * filled in. The workspace and calendar methods derive their sections from the SettingsState
 * passed in. The calendar method also asks the injected PermissionCheckerService on each call, so
 * two calls with the same state can differ if the permission changes in between. The pomodoro,
 * Health Connect, main and about layouts are fixed, except for one state check on the Health
 * Connect screen. The companion lists are built once and shared by every instance.
 */
package com.weltera.settings.domain

import app.settings.SettingsListItem
import app.settings.SettingsState
import app.timeentry2.PomodoroAutoStartBreaksSetting
import app.timeentry2.PomodoroAutoStartFocusSessionsSetting
import app.timeentry2.PomodoroBreakDurationSetting
import app.timeentry2.PomodoroBreakStartSoundSetting
import app.timeentry2.PomodoroBreakTrackingSettings
import app.timeentry2.PomodoroCountdownTimerSetting
import app.timeentry2.PomodoroFocusDurationSetting
import app.timeentry2.PomodoroNotificationsSetting
import app.timeentry2.PomodoroPreventScreenLockSetting
import app.timeentry2.PomodoroSessionStartSoundSetting
import app.timeentry2.PomodoroSoundsSetting
import app.timeentry2.SettingsDestination
import app.timeentry2.SyncStatus
import app.timeentry2.TeamMember
import com.weltera.common.services.permissions.PermissionCheckerService
import com.weltera.settings.R
import javax.inject.Inject
import loadable.Loadable
import ui.text.UiText

/**
 * Which settings each settings screen lists, and in what order. The main and about screens list
 * fixed sections; the workspace, calendar and pomodoro screens build theirs from the state.
 */
class SettingsStructureBlueprint @Inject constructor(
    private val permissionCheckerService: PermissionCheckerService
) {

    /**
     * The organization row, the organization's workspaces (the default one selected), then the
     * default workspace's members once they are loaded.
     */
    fun workspaceSections(state: SettingsState): List<SettingsListItem> {
        // The default workspace id decides everything below: the organization, which workspace row
        // is selected and whose members are listed.
        val user = state.user
        // Null when the user has no default workspace or that id is not a key of state.workspaces;
        // the filter below then compares every workspace's organizationId with null.
        val organizationId = user.defaultWorkspaceId?.let { state.workspaces[it] }?.organizationId
        // Keeps the organization's workspaces in the map's iteration order, unsorted. Example:
        // default w2 in organization o1, with w1 in o1 and w3 in o2, gives rows w1 and w2, with w2
        // selected and w3 left out.
        val workspaces = state.workspaces.values
            .filter { it.organizationId == organizationId }
            .map { SettingsDestination.Workspace(it.name, it.id, it.id == user.defaultWorkspaceId) }
        // Null when no row is selected, that is when the default workspace is missing from
        // state.workspaces; the lookups below then use a null id, and the team section title gets
        // an empty name.
        val currentWorkspace = workspaces.firstOrNull { it.selected }

        // The selected workspace's load request picks the member rows. When loaded, the stored
        // members are sorted by name, with the user's own row marked. While loading, one
        // placeholder row is shown. For any other request state, or none, there are no rows. A
        // loaded request with no stored members for that workspace also gives no rows.
        val members = when (state.localState.loadTeamDataRequest[currentWorkspace?.id]) {
            is Loadable.Loaded -> state.teamMembers[currentWorkspace?.id].orEmpty().values
                .sortedBy { it.name }
                .map { member ->
                    SettingsDestination.WorkspaceMember(
                        member.userId,
                        member.name,
                        member.activeStatus,
                        member.userId == user.id
                    )
                }
            is Loadable.Loading -> listOf(SettingsDestination.WorkspaceMembersLoading)
            else -> emptyList()
        }

        // Always three sections in this order, even with no workspaces or members; the invite row
        // and the onboarding hint always come before the members.
        return listOf(
            SettingsListItem.Content(UiText.Empty, listOf(SettingsDestination.Organization)),
            SettingsListItem.Content(UiText.Resource(R.string.organization_section_workspaces), workspaces),
            SettingsListItem.Content(
                UiText.Resource(R.string.organization_section_team_details, listOf(currentWorkspace?.name.orEmpty())),
                listOf(SettingsDestination.InviteToWorkspace, SettingsDestination.TeamMembersSectionOnboardingHint) + members
            )
        )
    }

    /**
     * The access toggle always comes first, then the external calendar accounts; the device
     * calendars follow only while both the system permission and the integration are on.
     */
    fun calendarSections(state: SettingsState): List<SettingsListItem> {
        // Both the system permission and the stored preference must hold for device calendars to
        // be listed.
        val isCalendarIntegrationEnabled =
            permissionCheckerService.hasCalendarPermission() && state.userPreferences.calendarIntegrationEnabled

        // The sync check below spans every external calendar of every account, not one account at
        // a time.
        val externalCalendars = state.externalCalendars.values
        // One syncing calendar disables every external calendar toggle until all syncs end.
        val isRefreshing = externalCalendars.any { it.syncStatus == SyncStatus.Syncing }
        // Groups calendars by integration id in first-seen order and gives each known account a
        // heading, then its calendar list; calendars whose integration is missing from
        // externalCalendarIntegrations are dropped. Example: a1 and a2 of account A plus b1 of an
        // unknown integration give two items: A's heading and A's section with a1 and a2.
        val externalCalendarSections = externalCalendars
            .groupBy { it.calendarIntegrationId }
            .mapNotNull { (integrationId, calendars) ->
                val account = state.externalCalendarIntegrations[integrationId] ?: return@mapNotNull null
                // Both heading texts take the account's provider as their format argument; the
                // section below is titled with the account's email as plain text.
                listOf(
                    SettingsListItem.Heading(
                        title = UiText.Resource(R.string.external_calendar_sources_title, listOf(account.provider)),
                        description = UiText.Resource(R.string.external_calendar_sources_description, listOf(account.provider))
                    ),
                    SettingsListItem.Content(
                        title = UiText.Plain(account.email),
                        settingsList = calendars.map {
                            // The last argument is the row's enabled flag. While any sync runs, it
                            // is false for every external calendar, and every account's section
                            // reports Syncing.
                            SettingsDestination.ExternalCalendar(it.name, it.serverId, it.selected, !isRefreshing)
                        },
                        syncStatus = if (isRefreshing) SyncStatus.Syncing else SyncStatus.InSync
                    )
                )
            }
            .flatten()

        // Built up front because both return paths list it first.
        val calendarAccessSection = SettingsListItem.Content(settingsList = listOf(SettingsDestination.AllowCalendarAccess))
        // Without the permission or the preference, the device calendars are left out, but the
        // external calendar sections still follow the access toggle.
        if (!isCalendarIntegrationEnabled) return listOf(calendarAccessSection) + externalCalendarSections

        // A device calendar reads as selected when its id is in the stored calendarIds; ids in
        // that set with no matching calendar are ignored.
        val calendarIds = state.userPreferences.calendarIds
        // One section per source name, titled with it as plain text, in first-seen order; within a
        // source, the calendars keep the map's order.
        val deviceCalendarSections = state.calendars.values
            .groupBy { it.sourceName }
            .map { (sourceName, calendars) ->
                SettingsListItem.Content(
                    title = UiText.Plain(sourceName),
                    settingsList = calendars.map { SettingsDestination.Calendar(it.name, it.id, it.id in calendarIds) }
                )
            }
        // The access toggle comes first, then the external accounts, then the device calendar
        // sources.
        return listOf(calendarAccessSection) + externalCalendarSections + deviceCalendarSections
    }

    /**
     * Focus and break durations first, then how sessions run, the notifications and sounds, and the breaks page.
     */
    @Suppress("UNUSED_PARAMETER")
    fun pomodoroSections(state: SettingsState): List<SettingsListItem> = listOf(
        SettingsListItem.Content(
            settingsList = listOf(
                PomodoroFocusDurationSetting,
                PomodoroBreakDurationSetting
            )
        ),
        SettingsListItem.Content(
            settingsList = listOf(
                PomodoroAutoStartBreaksSetting,
                PomodoroAutoStartFocusSessionsSetting,
                PomodoroCountdownTimerSetting,
                PomodoroPreventScreenLockSetting
            )
        ),
        SettingsListItem.Content(
            title = UiText.Resource(R.string.settings_section_notifications),
            settingsList = listOf(
                PomodoroNotificationsSetting,
                PomodoroSoundsSetting,
                PomodoroSessionStartSoundSetting,
                PomodoroBreakStartSoundSetting
            )
        ),
        SettingsListItem.Content(settingsList = listOf(PomodoroBreakTrackingSettings))
    )

    /**
     * The Health Connect screen: its access toggle, then, once access is granted, the default tag
     * and project of the entries made from its activities.
     */
    fun healthConnectSections(state: SettingsState): List<SettingsListItem> = listOf(
        SettingsListItem.Content(settingsList = listOf(SettingsDestination.AllowHealthConnectAccess))
    ) + listOfNotNull(
        SettingsListItem.Content(
            title = UiText.Resource(R.string.settings_smart_alert_project_tag_section),
            settingsList = listOf(SettingsDestination.HealthConnectDefaultTag, SettingsDestination.HealthConnectDefaultProject)
        ).takeIf { state.healthConnectInfo.isInstalledAndHavePermissions() }
    )

    /**
     * These layouts read no state. Rows the row builder turns into null, such as goals, reminders
     * or Health Connect under their conditions, vanish from the screen while the lists here stay
     * fixed.
     */
    companion object {
        /**
         * The main settings screen, top to bottom; the sync status and sign out rows stand apart
         * from account deletion.
         */
        val mainSections: List<SettingsListItem> = listOf(
            SettingsListItem.Content(
                title = UiText.Resource(R.string.settings_section_settings_preference),
                settingsList = listOf(SettingsDestination.WorkspaceSettings, SettingsDestination.WorkspacePlan)
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.settings_section_account),
                settingsList = listOf(SettingsDestination.ProfileField.Name, SettingsDestination.ProfileField.Email)
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.Localization),
                settingsList = listOf(
                    SettingsDestination.DateFormat,
                    SettingsDestination.TwentyFourHourClock,
                    SettingsDestination.DurationFormat,
                    SettingsDestination.FirstDayOfTheWeek,
                    SettingsDestination.GroupSimilar
                )
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.settings_section_user_interface),
                settingsList = listOf(
                    SettingsDestination.Pomodoro,
                    SettingsDestination.RunningTimeEntryOverride,
                    SettingsDestination.CellSwipe,
                    SettingsDestination.ShowGoals,
                    SettingsDestination.ShowSuggestions,
                    SettingsDestination.ShowQRScanner,
                    SettingsDestination.RootTab,
                    SettingsDestination.TimeEntryDisplayStyle
                )
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.Integrations),
                settingsList = listOf(
                    SettingsDestination.CalendarSettings,
                    SettingsDestination.SmartAlert,
                    SettingsDestination.HealthConnectSettings
                )
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.settings_section_notifications),
                settingsList = listOf(
                    SettingsDestination.TimeEntryInvitationsNotification,
                    SettingsDestination.RunningTimer,
                    SettingsDestination.StoppedTimer
                )
            ),
            SettingsListItem.Content(
                title = UiText.Resource(R.string.App),
                settingsList = listOf(
                    SettingsDestination.ThemeMode,
                    SettingsDestination.HapticFeedback,
                    SettingsDestination.ShowAllEntries,
                    SettingsDestination.SendUsageLogs,
                    SettingsDestination.Recommend,
                    SettingsDestination.Blog,
                    SettingsDestination.About,
                    SettingsDestination.Help
                )
            ),
            SettingsListItem.Content(settingsList = listOf(SettingsDestination.SyncStatus, SettingsDestination.SignOut)),
            SettingsListItem.Content(settingsList = listOf(SettingsDestination.DeleteAccount))
        )

        /**
         * The about screen: the privacy policy, terms of service and licences.
         */
        val aboutSection: SettingsListItem = SettingsListItem.Content(
            settingsList = listOf(
                SettingsDestination.PrivacyPolicy,
                SettingsDestination.TermsOfService,
                SettingsDestination.Licenses
            )
        )
    }
}
