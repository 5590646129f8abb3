/*
 * Turns the output of a section layout function into the sections a settings screen shows. select
 * calls sectionsBlueprint once with the state and resolves each heading's texts with the Context.
 * For every content section it runs createSettingRow over the destinations. createSettingRow
 * chooses the row kind, label and current value from the user, the preferences, other state maps,
 * the permission service, platformInfo and durationFormatter. Permissions are asked while
 * selecting, not read from the state. A null row is dropped, but its section stays even when every
 * row in it is dropped.
 */
package com.weltera.settings.domain.selectors

import android.content.Context
import app.destination.Destination
import app.settings.SettingsListItem
import app.settings.SettingsState
import app.settings.durationFormatLabel
import app.settings.reminderLabel
import app.settings.summaryStyleLabel
import app.settings.weekdayLabel
import app.settings.model.SettingsRow
import app.settings.model.SettingsSection
import app.timeentry2.PlatformInfo
import app.timeentry2.PomodoroAutoStartBreaksSetting
import app.timeentry2.PomodoroAutoStartFocusSessionsSetting
import app.timeentry2.PomodoroBreakDurationSetting
import app.timeentry2.PomodoroBreakStartSoundSetting
import app.timeentry2.PomodoroBreakTrackingSettings
import app.timeentry2.PomodoroBreakTagSetting
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.TrackBreaksAsTimeEntries
import app.timeentry2.PomodoroCountdownTimerSetting
import app.timeentry2.PomodoroFocusDurationSetting
import app.timeentry2.PomodoroNotificationsSetting
import app.timeentry2.PomodoroPreventScreenLockSetting
import app.timeentry2.PomodoroSessionStartSoundSetting
import app.timeentry2.PomodoroSoundsSetting
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SettingsDestination
import app.timeentry2.SmartAlertsOption
import app.timeentry2.SyncResult
import app.timeentry2.TeamMember
import com.weltera.architecture.Selector
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.services.permissions.PermissionCheckerService
import com.weltera.models.domain.HealthConnectInfo
import com.weltera.models.domain.ThemeMode
import com.weltera.settings.R
import ui.text.resolve

/**
 * Maps the settings state to the sections of one settings screen: the sections come from
 * sectionsBlueprint, and each setting in a content section becomes one row. A setting whose row
 * builder gives null is hidden.
 */
class SettingsSelector(
    private val context: Context,
    private val permissionCheckerService: PermissionCheckerService,
    private val platformInfo: PlatformInfo,
    private val durationFormatter: DurationFormatter,
    private val sectionsBlueprint: (SettingsState) -> List<SettingsListItem>
) : Selector<SettingsState, List<SettingsSection>> {

    /**
     * A heading whose description resolves to an empty string gets a null description; content
     * sections pass on the syncStatus the layout gave them.
     */
    override suspend fun select(state: SettingsState): List<SettingsSection> =
        sectionsBlueprint(state).map { item ->
            when (item) {
                is SettingsListItem.Heading -> SettingsSection.Heading(
                    title = item.title.resolve(context),
                    description = item.description.resolve(context).ifEmpty { null }
                )
                is SettingsListItem.Content -> SettingsSection.ContentSection(
                    title = item.title.resolve(context),
                    settingsOptions = item.settingsList.mapNotNull { createSettingRow(it, state) },
                    syncStatus = item.syncStatus
                )
            }
        }

    /**
     * One branch per destination, and null hides the row. Object destinations match by equality;
     * those carrying data match by type.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun createSettingRow(setting: SettingsDestination, state: SettingsState): SettingsRow? {
        val user = state.user
        // Preference-backed rows show this snapshot in the state, not the repository, so a saved
        // change appears once the state carries it.
        val preferences = state.userPreferences
        // Asked once per built row and used by the notification toggles, the reminder row and the
        // pomodoro notifications toggle.
        val hasNotificationPermission = permissionCheckerService.hasNotificationPermission()
        return when (setting) {
            SettingsDestination.ProfileField.Name ->
                SettingsRow.ListChoice(context.getString(R.string.name), setting, user.name)
            // Shows the email's value rather than the email object.
            SettingsDestination.ProfileField.Email ->
                SettingsRow.ListChoice(context.getString(R.string.email), setting, user.email.value)

            // The default workspace's name, or empty when there is no default workspace or it is
            // not in state.workspaces.
            SettingsDestination.WorkspaceSettings -> SettingsRow.SubPage(
                label = context.getString(R.string.workspace),
                settingsType = setting,
                subPageDescription = user.defaultWorkspaceId?.let { state.workspaces[it] }?.name.orEmpty()
            )
            // Follows the default workspace, then its organizationId, then organizationsPlans; a
            // missing link anywhere gives an empty value.
            SettingsDestination.WorkspacePlan -> SettingsRow.ListChoice(
                label = context.getString(R.string.plan),
                settingsType = setting,
                selectedValueTitle = user.defaultWorkspaceId
                    ?.let { state.workspaces[it] }
                    ?.let { state.organizationsPlans[it.organizationId] }
                    ?.name.orEmpty()
            )
            // The same chain as the plan row, but ending in state.organizations; the extra label
            // marks the row as editable.
            SettingsDestination.Organization -> SettingsRow.ListChoice(
                label = context.getString(R.string.organization),
                settingsType = setting,
                selectedValueTitle = user.defaultWorkspaceId
                    ?.let { state.workspaces[it] }
                    ?.let { state.organizations[it.organizationId] }
                    ?.name.orEmpty(),
                extraLabel = context.getString(R.string.menu_item_editable)
            )
            is SettingsDestination.Workspace -> SettingsRow.Radio(setting.name, setting, setting.selected)
            is SettingsDestination.PromptRunningTimeEntryMode -> SettingsRow.Radio(
                context.getString(
                    when (setting.mode) {
                        // This when has no else branch, so a new PromptOverrideMode fails to
                        // compile until it is mapped here and in the running entries row.
                        PromptOverrideMode.AllEntries -> R.string.all_manual_running_entries
                        PromptOverrideMode.PomodoroOnly -> R.string.only_pomodoro_entries
                        PromptOverrideMode.Never -> R.string.never
                    }
                ),
                setting,
                setting.selected
            )
            is SettingsDestination.WorkspaceMember -> SettingsRow.SubPage(
                label = when {
                    // Invited is checked first, so an invited member who is also the user reads
                    // "<name> (invited)", never "(you)".
                    setting.activeStatus == TeamMember.ActiveStatus.Invited ->
                        "${setting.name} (${context.getString(R.string.invited)})"
                    setting.isYou -> "${setting.name} (${context.getString(R.string.you)})"
                    else -> setting.name
                },
                settingsType = setting
            )
            // Stands in for the member rows while they load.
            SettingsDestination.WorkspaceMembersLoading -> SettingsRow.LoadingRow(setting)
            SettingsDestination.InviteToWorkspace ->
                SettingsRow.ActionRow(context.getString(R.string.invite_members), setting)
            // Always built with showOnboarding false here.
            SettingsDestination.TeamMembersSectionOnboardingHint ->
                SettingsRow.SectionOnboardingHintPlaceholder(setting, showOnboarding = false)

            // The date format supplies its own label; the duration, weekday and display style
            // labels need the Context.
            SettingsDestination.DateFormat ->
                SettingsRow.ListChoice(context.getString(R.string.date_format), setting, preferences.dateFormat.label)
            // Plain toggles show the stored flag as it is; only the notification rows below mask
            // it with a permission.
            SettingsDestination.TwentyFourHourClock ->
                SettingsRow.Toggle(context.getString(R.string.use_24_hour_clock), setting, preferences.twentyFourHourClockEnabled)
            SettingsDestination.DurationFormat -> SettingsRow.ListChoice(
                context.getString(R.string.duration_format),
                setting,
                preferences.durationFormat.durationFormatLabel(context)
            )
            SettingsDestination.FirstDayOfTheWeek -> SettingsRow.ListChoice(
                context.getString(R.string.first_day_of_the_week),
                setting,
                preferences.firstDayOfTheWeek.weekdayLabel(context)
            )
            SettingsDestination.GroupSimilar ->
                SettingsRow.Toggle(context.getString(R.string.group_similar), setting, preferences.groupSimilarTimeEntriesEnabled)

            // The description is a fixed string, not read from the state.
            SettingsDestination.Pomodoro -> SettingsRow.SubPage(
                label = context.getString(R.string.pomodoro_timer),
                settingsType = setting,
                subPageDescription = context.getString(R.string.pomodoro_timer_pro_badge)
            )
            // The description names the stored mode with the same texts as the mode radio rows.
            SettingsDestination.RunningTimeEntryOverride -> SettingsRow.SubPage(
                label = context.getString(R.string.default_title_for_running_entries),
                settingsType = setting,
                subPageDescription = context.getString(
                    when (preferences.promptRunningTimeEntryOverrideMode) {
                        PromptOverrideMode.AllEntries -> R.string.all_manual_running_entries
                        PromptOverrideMode.PomodoroOnly -> R.string.only_pomodoro_entries
                        PromptOverrideMode.Never -> R.string.never
                    }
                )
            )
            SettingsDestination.CellSwipe ->
                SettingsRow.Toggle(context.getString(R.string.cell_swipe_actions), setting, preferences.cellSwipeActionsEnabled)
            // Shown only where the goals feature is on.
            SettingsDestination.ShowGoals ->
                if (state.featureConfig?.goalsEnabled == true) {
                    SettingsRow.Toggle(context.getString(R.string.mobile_show_goals_setting), setting, preferences.showGoalsEnabled)
                } else {
                    // Also reached when featureConfig is null.
                    null
                }
            SettingsDestination.ShowSuggestions ->
                SettingsRow.Toggle(context.getString(R.string.show_suggestions), setting, preferences.showSuggestionsEnabled)
            SettingsDestination.ShowQRScanner ->
                SettingsRow.Toggle(context.getString(R.string.mobile_show_qr_code_scanner), setting, preferences.showQRScanner)
            SettingsDestination.RootTab -> SettingsRow.ListChoice(
                label = context.getString(R.string.start_main_screen),
                settingsType = setting,
                selectedValueTitle = context.getString(
                    when (state.rootTabPreference) {
                        // Only calendar and reports have their own label; any other root tab, or
                        // none, shows the timer label.
                        Destination.Calendar -> R.string.calendar
                        Destination.Reports -> R.string.reports
                        else -> R.string.timer
                    }
                )
            )
            SettingsDestination.TimeEntryDisplayStyle -> SettingsRow.ListChoice(
                context.getString(R.string.time_entry_items_display_style),
                setting,
                preferences.timeEntryItemDisplayStyle.summaryStyleLabel(context)
            )

            // The description follows the preference alone, while the access toggle also needs the
            // system permission, so this can read enabled while that toggle shows off.
            SettingsDestination.CalendarSettings -> SettingsRow.SubPage(
                label = context.getString(R.string.open_calendar_app_title),
                settingsType = setting,
                subPageDescription = context.getString(
                    if (preferences.calendarIntegrationEnabled) {
                        R.string.calendar_enabled_in_settings
                    } else {
                        R.string.calendar_disabled_in_settings
                    }
                )
            )
            // Reminders need the calendar integration and exact alarms; without the notification
            // or calendar permission they show as disabled, the stored option left as it is.
            SettingsDestination.SmartAlert ->
                if (preferences.calendarIntegrationEnabled && permissionCheckerService.canScheduleExactAlarms()) {
                    // Example: integration on, exact alarms allowed, a stored option other than
                    // Disabled, but notifications denied: the row shows the Disabled label.
                    val option = if (hasNotificationPermission && permissionCheckerService.hasCalendarPermission()) {
                        preferences.smartAlertsOption
                    } else {
                        SmartAlertsOption.Disabled
                    }
                    SettingsRow.ListChoice(
                        label = context.getString(R.string.mobile_reminder),
                        settingsType = setting,
                        selectedValueTitle = option.reminderLabel(context),
                        extraLabel = context.getString(R.string.mobile_reminder_editable)
                    )
                } else {
                    null
                }
            // On only when both the preference and the system permission hold, the same pair that
            // gates the device calendar list.
            SettingsDestination.AllowCalendarAccess -> SettingsRow.Toggle(
                label = context.getString(R.string.allow_access_mobile),
                settingsType = setting,
                toggled = preferences.calendarIntegrationEnabled && permissionCheckerService.hasCalendarPermission(),
                settingDescription = context.getString(R.string.calendar_integration_hint)
            )
            is SettingsDestination.Calendar -> SettingsRow.Toggle(setting.name, setting, setting.selected)
            is SettingsDestination.ExternalCalendar ->
                SettingsRow.Toggle(setting.name, setting, setting.selected, enabled = setting.enabled)

            // Notification toggles read as off while the notification permission is missing.
            SettingsDestination.TimeEntryInvitationsNotification -> SettingsRow.Toggle(
                context.getString(R.string.time_entry_invitations),
                setting,
                preferences.timeEntryInvitationsNotificationEnabled && hasNotificationPermission
            )
            // Reads off when either the preference or the permission is missing; building the row
            // leaves the stored preference unchanged.
            SettingsDestination.RunningTimer -> SettingsRow.Toggle(
                context.getString(R.string.show_active_timer_notification),
                setting,
                preferences.runningTimerNotificationEnabled && hasNotificationPermission
            )
            SettingsDestination.StoppedTimer -> SettingsRow.Toggle(
                label = context.getString(R.string.show_stopped_timer_notification),
                settingsType = setting,
                toggled = preferences.stoppedTimerNotificationEnabled && hasNotificationPermission,
                settingDescription = context.getString(R.string.show_stopped_timer_notification_setting_hint)
            )

            // No else branch, so every ThemeMode must have a label here.
            SettingsDestination.ThemeMode -> SettingsRow.ListChoice(
                label = context.getString(R.string.app_theme),
                settingsType = setting,
                selectedValueTitle = context.getString(
                    when (preferences.themeMode) {
                        ThemeMode.FOLLOW_SYSTEM -> R.string.dark_mode_system
                        ThemeMode.LIGHT -> R.string.light
                        ThemeMode.DARK -> R.string.dark
                    }
                )
            )
            SettingsDestination.HapticFeedback ->
                SettingsRow.Toggle(context.getString(R.string.haptic_feedback_setting_item), setting, preferences.hapticFeedbackEnabled)
            SettingsDestination.ShowAllEntries -> SettingsRow.Toggle(
                label = context.getString(R.string.report_all_time_entries),
                settingsType = setting,
                toggled = preferences.showAllEntries,
                settingDescription = context.getString(R.string.report_all_time_entries_hint)
            )
            // The description is fixed, whatever the stored analytics choice.
            SettingsDestination.SendUsageLogs -> SettingsRow.SubPage(
                label = context.getString(R.string.app_analytics),
                settingsType = setting,
                subPageDescription = context.getString(R.string.analytics_type_anonymous)
            )
            // Fixed description, like the analytics row; nothing here depends on the state.
            SettingsDestination.Recommend -> SettingsRow.SubPage(
                label = context.getString(R.string.recommend_support_center),
                settingsType = setting,
                subPageDescription = context.getString(R.string.opens_in_browser)
            )
            SettingsDestination.Blog -> SettingsRow.SubPage(context.getString(R.string.blog), setting)
            // The description reads "<version> (<buildNumber>)" from platformInfo.
            SettingsDestination.About -> SettingsRow.SubPage(
                label = context.getString(R.string.about),
                settingsType = setting,
                subPageDescription = "${platformInfo.version} (${platformInfo.buildNumber})"
            )
            SettingsDestination.Help -> SettingsRow.SubPage(context.getString(R.string.help_center), setting)
            // The about screen's rows, each opening a sub page.
            SettingsDestination.PrivacyPolicy -> SettingsRow.SubPage(context.getString(R.string.privacy_policy), setting)
            SettingsDestination.TermsOfService -> SettingsRow.SubPage(context.getString(R.string.terms_of_service), setting)
            SettingsDestination.Licenses -> SettingsRow.SubPage(context.getString(R.string.licenses), setting)

            // An explicit sync result wins over connectivity; the offline text shows only when no
            // result matches.
            SettingsDestination.SyncStatus -> {
                // Read once so the label, the spinner and the check icon all agree on the same
                // value.
                val syncProgress = state.appStatusState.syncProgress
                // Only Syncing shows the in-progress spinner, and only Synced shows the check
                // icon; failed and offline show neither.
                SettingsRow.ActionStatusRow(
                    label = when {
                        // Example: Failed while disconnected shows the failed text; any unmatched
                        // value while connected leaves the label empty.
                        syncProgress is SyncResult.Synced -> context.getString(R.string.sync_status_successful)
                        syncProgress is SyncResult.Syncing -> context.getString(R.string.sync_status_in_progress)
                        syncProgress is SyncResult.Failed -> context.getString(R.string.sync_status_failed)
                        // OfflineModeDetected and a lost connection give the same text.
                        syncProgress is SyncResult.OfflineModeDetected || !state.appStatusState.isConnectedToNetwork ->
                            context.getString(R.string.sync_status_offline_detected)
                        else -> ""
                    },
                    settingsType = setting,
                    isInProgress = syncProgress is SyncResult.Syncing,
                    indicatorResId = if (syncProgress is SyncResult.Synced) R.drawable.ic_sync_check else null
                )
            }
            // A plain action row; only account deletion uses the dangerous row kind.
            SettingsDestination.SignOut -> SettingsRow.ActionRow(context.getString(R.string.sign_out), setting)
            SettingsDestination.DeleteAccount ->
                SettingsRow.DangerousActionRow(context.getString(R.string.delete_users_account), setting)

            // Pomodoro
            PomodoroFocusDurationSetting -> SettingsRow.ListChoice(
                context.getString(R.string.pomodoro_focus),
                setting,
                durationFormatter.formatAsMinutes(preferences.pomodoroFocusDuration)
            )
            // Formatted like the focus row, through formatAsMinutes on the stored duration.
            PomodoroBreakDurationSetting -> SettingsRow.ListChoice(
                context.getString(R.string.pomodoro_break),
                setting,
                durationFormatter.formatAsMinutes(preferences.pomodoroBreakDuration)
            )
            PomodoroAutoStartBreaksSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_auto_start_breaks),
                setting,
                preferences.pomodoroAutoStartBreaksEnabled
            )
            PomodoroAutoStartFocusSessionsSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_auto_start_focus_sessions),
                setting,
                preferences.pomodoroAutoStartSessionsEnabled
            )
            PomodoroCountdownTimerSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_countdown_timer),
                setting,
                preferences.pomodoroCountdownTimerEnabled
            )
            PomodoroPreventScreenLockSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_prevent_screen_lock),
                setting,
                preferences.pomodoroPreventScreenLockEnabled
            )
            // Unlike the sound toggles below, this one is masked by the notification permission.
            PomodoroNotificationsSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_enable_notifications),
                setting,
                preferences.pomodoroNotificationsEnabled && hasNotificationPermission
            )
            // The global sound switch; the session and break sound toggles show their own stored
            // values regardless of it.
            PomodoroSoundsSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_enable_audio_alarms),
                setting,
                preferences.pomodoroGlobalSoundEnabled
            )
            PomodoroSessionStartSoundSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_session_start_sound),
                setting,
                preferences.pomodoroSessionStartSoundEnabled
            )
            PomodoroBreakStartSoundSetting -> SettingsRow.Toggle(
                context.getString(R.string.pomodoro_break_start_sound),
                setting,
                preferences.pomodoroBreakStartSoundEnabled
            )
            is TrackBreaksAsTimeEntries -> SettingsRow.Radio(
                context.getString(
                    if (setting.track) R.string.mobile_track_as_time_entry else R.string.mobile_do_not_track_as_time_entry
                ),
                setting,
                setting.isSelected
            )
            // A stored tag id missing from state.tags falls back to the no-tag text, just as an
            // unset one does.
            PomodoroBreakTagSetting -> SettingsRow.SubPage(
                label = context.getString(R.string.default_tag),
                settingsType = setting,
                subPageDescription = preferences.pomodoroBreakTag?.let { state.tags[it]?.name }
                    ?: context.getString(R.string.no_tag_title)
            )
            // The same fallback for a project id missing from state.projects.
            PomodoroBreakProjectSetting -> SettingsRow.SubPage(
                label = context.getString(R.string.default_break_project),
                settingsType = setting,
                subPageDescription = preferences.pomodoroBreakProject?.let { state.projects[it]?.name }
                    ?: context.getString(R.string.no_project)
            )
            // An empty description while breaks are tracked; otherwise the not-logged message.
            PomodoroBreakTrackingSettings -> SettingsRow.SubPage(
                label = context.getString(R.string.pomodoro_track_breaks_as_time_entries),
                settingsType = setting,
                subPageDescription = if (preferences.pomodoroTrackBreakAsTimeEntry) "" else {
                    context.getString(R.string.pomodoro_breaks_are_not_logged_message)
                }
            )

            // Health Connect: hidden while its state is unknown, unsupported or failed; shown when
            // it is not installed, so the user can still reach it.
            SettingsDestination.HealthConnectSettings -> when (state.healthConnectInfo) {
                // NotInstalled and every Installed value get the row; the description reads
                // enabled only when isInstalledAndHavePermissions holds.
                HealthConnectInfo.NotInstalled, is HealthConnectInfo.Installed -> SettingsRow.SubPage(
                    label = context.getString(R.string.mobile_health_connect),
                    settingsType = setting,
                    subPageDescription = context.getString(
                        if (state.healthConnectInfo.isInstalledAndHavePermissions()) R.string.integration_enabled
                        else R.string.integration_disabled
                    )
                )
                else -> null
            }
            // Hidden in the same states as the main screen row, so the Health Connect screen's
            // first section can be left with no rows.
            SettingsDestination.AllowHealthConnectAccess -> when (state.healthConnectInfo) {
                // The toggle state comes from isInstalledAndHavePermissions, like the description
                // above.
                HealthConnectInfo.NotInstalled, is HealthConnectInfo.Installed -> SettingsRow.Toggle(
                    label = context.getString(R.string.mobile_health_integration),
                    settingsType = setting,
                    toggled = state.healthConnectInfo.isInstalledAndHavePermissions()
                )
                else -> null
            }
            // The fallback differs from the pomodoro tag row: none_selected_tag rather than
            // no_tag_title.
            SettingsDestination.HealthConnectDefaultTag -> SettingsRow.SubPage(
                label = context.getString(R.string.default_tag),
                settingsType = setting,
                subPageDescription = preferences.defaultHealthConnectTag?.let { state.tags[it]?.name }
                    ?: context.getString(R.string.none_selected_tag)
            )
            // The fallback differs from the pomodoro project row: none_selected rather than
            // no_project.
            SettingsDestination.HealthConnectDefaultProject -> SettingsRow.SubPage(
                label = context.getString(R.string.default_project),
                settingsType = setting,
                subPageDescription = preferences.defaultHealthConnectProject?.let { state.projects[it]?.name }
                    ?: context.getString(R.string.none_selected)
            )

            // Debugging tools
            SettingsDestination.SetNoWorkspaceErrorState -> SettingsRow.SubPage("Set no workspace error state", setting)
            // These labels are literal strings rather than resources, so they are not translated.
            SettingsDestination.SetTokenResetErrorState -> SettingsRow.SubPage("Set token reset error state", setting)
            SettingsDestination.ClearOnboardingFlags -> SettingsRow.SubPage("Clear onboarding flags", setting)
            SettingsDestination.ResetRatingViewStorage -> SettingsRow.SubPage("Reset rating view storage", setting)
            SettingsDestination.TriggerRatingView -> SettingsRow.SubPage("Trigger rating view", setting)

            // Settings of other screens, which this selector does not list.
            else -> null
        }
    }
}
