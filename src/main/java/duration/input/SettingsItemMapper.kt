/*
 * Builds the rows of a settings screen from a SettingsState. execute asks the injected
 * sectionsSource for an ordered list of headings and content items, resolves their texts against
 * the Context, and passes each destination of a content item to createSettingItem. Destinations
 * for which createSettingItem returns null are dropped. createSettingItem is one large when over
 * SettingsDestination that picks a row kind (toggle, list choice, sub-page, radio, info, action)
 * and fills its label and value from the user, the preferences, the lookup maps, permission checks
 * and the app status. The mapper holds no mutable state; each call reads only its arguments, the
 * constructor dependencies and, for the timezone offset, the current time from timeService.
 */
package duration.input

import app.destination.Destination
import app.effects2.AppStatusState
import app.healthconnect.PermissionStatus
import app.settings.SettingsListItem
import app.settings.SettingsState
import app.settings.breakProjectLabel
import app.settings.displayStyleLabel
import app.settings.durationFormatLabel
import app.settings.reminderLabel
import app.settings.rootTabLabel
import app.settings.weekdayLabel
import app.settings.model.SettingsRow
import app.settings.model.SettingsSection
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.DeleteAccountSetting
import app.timeentry2.OAuthProvider
import app.timeentry2.Organization
import app.timeentry2.Organization.OrganizationId
import app.timeentry2.Plan
import app.timeentry2.PlatformInfo
import app.timeentry2.PomodoroAutoStartBreaksSetting
import app.timeentry2.PomodoroAutoStartFocusSessionsSetting
import app.timeentry2.PomodoroBreakDurationSetting
import app.timeentry2.PomodoroBreakProjectHolder
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.PomodoroBreakTagHolder
import app.timeentry2.PomodoroCountdownTimerSetting
import app.timeentry2.PomodoroFocusDurationSetting
import app.timeentry2.PomodoroGlobalSoundSetting
import app.timeentry2.PomodoroLongerBreakAfterSetting
import app.timeentry2.PomodoroLongerBreakDurationSetting
import app.timeentry2.PomodoroNotificationsSetting
import app.timeentry2.PomodoroPreventScreenLockSetting
import app.timeentry2.PomodoroSessionStartSoundSetting
import app.timeentry2.PomodoroTrackBreaksSetting
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SettingsDestination
import app.timeentry2.SmartAlertsOption
import app.timeentry2.SyncResult
import app.timeentry2.Tag
import app.timeentry2.TagId
import app.timeentry2.TrackBreaksAsTimeEntries
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import app.timeentry2.findOrganization
import categories.labelRes
import com.weltera.common.feature.formatting.DurationFormatter
import android.content.Context
import com.weltera.models.domain.HealthConnectInfo
import loadable.Executable
import time.TimeService
import ui.text.resolve
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.util.TimeZone

/**
 * Maps a SettingsState to a List<SettingsSection> through Executable.execute. sectionsSource
 * decides which destinations appear and in what order; this class only turns each one into a row,
 * or hides it. context is used for every string lookup and text resolution. permissionChecker is
 * asked live on every mapping, so a permission change shows up on the next execute without any
 * preference being rewritten.
 */
class SettingsItemMapper(
    val context: Context,
    private val permissionChecker: PermissionStatus,
    private val platformInfo: PlatformInfo,
    private val durationFormatter: DurationFormatter,
    private val timeService: TimeService,
    private val sectionsSource: (SettingsState) -> List<SettingsListItem>
) : Executable<SettingsState, List<SettingsSection>> {

    /**
     * Returns the row for one destination, or null to hide it. Null comes from AccountSettings
     * without socialSignIn, from both Health Connect entries while Health Connect is
     * Uninitialized, Unsupported or Error, and from SmartAlert unless calendar integration is on
     * and exact alarms can be scheduled. SingleChoice and SettingsItem destinations that reach
     * their branches throw through error(). Branches are tried top to bottom, so a destination
     * that matches an earlier branch never reaches those error branches.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun createSettingItem(
        settingsDestination: SettingsDestination,
        user: User,
        userPreferences: UserPreferences,
        workspaces: Map<WorkspaceId, Workspace>,
        tags: Map<TagId, Tag>,
        projects: Map<ProjectId, Project>,
        clients: Map<ClientLocalId, Client>,
        organizationsPlans: Map<OrganizationId, Plan>,
        organizations: Map<OrganizationId, Organization>,
        appStatusState: AppStatusState,
        healthConnectInfo: HealthConnectInfo,
        rootTabPreference: Destination,
        onboardingHints: Set<AnalyticsEvent>
    ): SettingsRow? {
        // The when is the value of the return, so the compiler requires it to be exhaustive. A new
        // SettingsDestination subtype therefore needs a branch here, unless an existing is-branch
        // already covers it.
        return when (settingsDestination) {
            // Profile name and email are list choices that show the stored value as plain text.
            SettingsDestination.ProfileField.Name ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.name),
                    item = settingsDestination,
                    value = user.name
                )

            // Shows the text inside the user's email wrapper, reached through its value property.
            SettingsDestination.ProfileField.Email ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.email),
                    item = settingsDestination,
                    value = user.email.value
                )

            // Builds one info section with rows for name, email, the timezone when one is set, and
            // the Google and Apple sign-in states, in that order.
            SettingsDestination.PersonalDetails -> {
                // properties stays null when user.timezone is null, and listOfNotNull then leaves
                // the timezone row out instead of showing an empty value.
                val properties = user.timezone?.let { timezone ->
                    val gTimezone: String = run {
                        // Collects an optional "(GMT±HH:MM) " prefix followed by the raw timezone
                        // string, so the id itself is always shown.
                        val stringBuilder = StringBuilder()
                        // Only an exact, case-sensitive match against the JDK's known TimeZone IDs
                        // gets an offset. An unknown string is shown bare, without a prefix.
                        val timeZoneIds = TimeZone.getAvailableIDs()
                        val timezoneId = timeZoneIds.find { it == timezone }
                        if (timezoneId != null) {
                            // Reached only for an id found above, which is then turned into a
                            // java.time ZoneId for offset formatting.
                            val id = ZoneId.of(timezoneId)
                            // The pattern always prints a sign, hours and minutes. The empty
                            // no-offset text makes a zero offset print nothing, so a zone at UTC
                            // shows "(GMT) " before its id.
                            val offsetFormatter = DateTimeFormatterBuilder().appendOffset("+HH:MM", "").toFormatter()
                            // The local wall-clock reading of timeService's current time is placed
                            // in the user's zone, and the offset valid there at that local time is
                            // printed. The offset therefore follows daylight saving: a zone one
                            // hour ahead of UTC prints "(GMT+01:00) " and then the id.
                            val formattedOffset = offsetFormatter.format(
                                timeService.nowDateTime().toLocalDateTime().atZone(id)
                            )
                            // The trailing space keeps the prefix apart from the id appended next.
                            stringBuilder.append("(GMT$formattedOffset) ")
                        }
                        // Appended in both cases, so the result is never empty while a timezone is
                        // set.
                        stringBuilder.append(timezone)
                        stringBuilder.toString()
                    }

                    // Wraps the formatted timezone in a row with its label. It becomes properties
                    // only inside the let, that is, only for a non-null timezone.
                    SettingsRow.InfoSection.InfoRowHolder(
                        context.getString(R.string.timezone),
                        gTimezone
                    )
                }
                // The name and email rows are always present, whatever the timezone or sign-in
                // state.
                val first = SettingsRow.InfoSection.InfoRowHolder(
                    context.getString(R.string.name_label),
                    user.name
                )
                val second = SettingsRow.InfoSection.InfoRowHolder(
                    context.getString(R.string.email_label),
                    user.email.value
                )
                // Row order comes from listOfNotNull: name, email, timezone when set, then Google
                // and Apple.
                SettingsRow.InfoSection(
                    context.getString(R.string.personal),
                    settingsDestination,
                    listOfNotNull(
                        first,
                        second,
                        properties,
                        SettingsRow.InfoSection.InfoRowHolder(
                            context.getString(R.string.google),
                            if (user.oAuthProviders.contains(OAuthProvider.Google)) {
                                // Google reads as connected only when OAuthProvider.Google is in
                                // user.oAuthProviders; otherwise it reads as not connected.
                                context.getString(R.string.connected)
                            } else {
                                context.getString(R.string.not_connected)
                            }
                        ),
                        SettingsRow.InfoSection.InfoRowHolder(
                            context.getString(R.string.apple),
                            if (user.oAuthProviders.contains(OAuthProvider.Apple)) {
                                // The same membership test, for OAuthProvider.Apple.
                                context.getString(R.string.connected)
                            } else {
                                context.getString(R.string.not_connected)
                            }
                        )
                    )
                )
            }

            // The row is always built first and only then kept or discarded, depending on
            // user.socialSignIn.
            SettingsDestination.AccountSettings -> {
                val row = SettingsRow.SubPage(
                    name = context.getString(R.string.social_sign_in_settings),
                    item = settingsDestination,
                    subName = context.boldSubstring(
                        R.string.social_sign_in_settings_subtitle,
                        R.string.option_to_safely
                    ),
                )
                // Only shown for users that have social sign-in details
                if (user.socialSignIn != null) row else null
            }

            // The subtitle is the name of the user's default workspace. It falls back to an empty
            // string when the lookup gives nothing. isNew follows the presence of
            // TeamMembersSectionOnboardingHint in onboardingHints.
            SettingsDestination.Organization -> SettingsRow.SubPage(
                name = context.getString(R.string.organization),
                item = settingsDestination,
                subName = workspaces[user.defaultWorkspaceId]?.name ?: "",
                isNew = onboardingHints.containsOption(SettingsDestination.TeamMembersSectionOnboardingHint)
            )

            // The value is the organization found for the user through the workspaces and
            // organizations maps, or an empty string when findOrganization returns null.
            SettingsDestination.Workspace -> SettingsRow.ListChoice(
                name = context.getString(R.string.workspace_nav_item_menu_name),
                item = settingsDestination,
                value = user.findOrganization(workspaces, organizations)?.name ?: "",
                statusLabel = context.getString(R.string.menu_item_editable)
            )

            is SettingsDestination.RadioOption ->
                SettingsRow.Radio(settingsDestination.name, settingsDestination, settingsDestination.selected)

            // Both the label and the value come from fixed string resources, so this row does not
            // depend on any state.
            SettingsDestination.Calendar ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.mobile_calendar),
                    item = settingsDestination,
                    value = context.getString(R.string.mobile_calendar_value),
                )

            // An info text whose label is built by boldSubstring from two string resources.
            SettingsDestination.InviteViaWebInfo -> SettingsRow.InfoText(
                item = settingsDestination,
                label = context.boldSubstring(
                    R.string.here_you_can_invite_members_from_your_organization,
                    R.string.via_a_web_panel,
                )
            )

            is SettingsDestination.WorkspaceMember ->
                SettingsRow.SubPage(
                    // Status entry 1 marks an invited member, entries 0 and 2 are shown with the "you" marker
                    name = when (settingsDestination.activeStatus.ordinal) {
                        // The label is matched on the enum ordinal, that is, on the declaration
                        // order of the activeStatus entries. Reordering those entries changes
                        // which label each member gets.
                        1 -> "${settingsDestination.name} (${context.getString(R.string.invited)})"
                        // The member's own name is used as is, with a suffix added only when isYou
                        // is set. Any ordinal other than 0, 1 or 2 throws
                        // NoWhenBranchMatchedException.
                        0, 2 ->
                            if (settingsDestination.isYou) {
                                "${settingsDestination.name} (${context.getString(R.string.you)})"
                            } else {
                                settingsDestination.name
                            }

                        else -> throw NoWhenBranchMatchedException()
                    },
                    item = settingsDestination,
                )

            is SettingsDestination.LoadingRow -> SettingsRow.LoadingRow(settingsDestination)

            // The plan name goes through a chain of lookups: default workspace id, then workspace,
            // then organizationId, then plan. Any missing link gives an empty string; a workspace
            // whose organization has no entry in organizationsPlans also shows "".
            SettingsDestination.WorkspacePlan ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.plan),
                    item = settingsDestination,
                    value = organizationsPlans[
                        user.defaultWorkspaceId?.let { workspaces[it] }?.organizationId
                    ]?.name ?: "",
                )

            // Display preferences from here down read the matching field of userPreferences.
            // Enum-like values go through their own label helpers.
            SettingsDestination.DateFormat -> SettingsRow.ListChoice(
                name = context.getString(R.string.time_entry_style),
                item = settingsDestination,
                value = userPreferences.dateFormat.label(),
            )

            // Toggles like this one mirror a stored boolean directly, with no permission check.
            SettingsDestination.TwentyFourHourClock ->
                SettingsRow.Toggle(
                    name = context.getString(R.string.use_24_hour_clock),
                    item = settingsDestination,
                    value = userPreferences.twentyFourHourClockEnabled
                )

            // The duration format preference gets its label from durationFormatLabel, which needs
            // the Context.
            SettingsDestination.DurationFormat ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.duration_format),
                    item = settingsDestination,
                    value = userPreferences.durationFormat.durationFormatLabel(context),
                )

            // The first day of the week is labelled through weekdayLabel.
            SettingsDestination.FirstDayOfTheWeek ->
                SettingsRow.ListChoice(
                    name = context.getString(R.string.first_day_of_the_week),
                    item = settingsDestination,
                    value = userPreferences.firstDayOfTheWeek.weekdayLabel(context),
                )

            // Shows the stored setting for grouping similar time entries.
            SettingsDestination.GroupSimilar -> SettingsRow.Toggle(
                name = context.getString(R.string.group_similar),
                item = settingsDestination,
                value = userPreferences.groupSimilarTimeEntriesEnabled
            )

            // Shows the stored setting for cell swipe actions.
            SettingsDestination.CellSwipe ->
                SettingsRow.Toggle(
                    name = context.getString(R.string.cell_swipe_actions),
                    item = settingsDestination,
                    value = userPreferences.cellSwipeActionsEnabled
                )

            // An entry into the Pomodoro sub-page. Its subtitle is a fixed badge string.
            SettingsDestination.Pomodoro -> SettingsRow.SubPage(
                name = context.getString(R.string.pomodoro_timer),
                item = settingsDestination,
                subName = context.getString(R.string.pomodoro_timer_pro_badge)
            )

            // The Pomodoro toggles from here on each mirror their own userPreferences flag. Only
            // track-breaks also depends on a permission.
            PomodoroAutoStartBreaksSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_auto_start_breaks),
                item = settingsDestination,
                value = userPreferences.pomodoroAutoStartBreaksEnabled
            )

            // Mirrors the flag for starting focus sessions automatically.
            PomodoroAutoStartFocusSessionsSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_auto_start_focus_sessions),
                item = settingsDestination,
                value = userPreferences.pomodoroAutoStartSessionsEnabled
            )

            // Mirrors the flag for the sound played when a session starts.
            PomodoroSessionStartSoundSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_session_start_sound),
                item = settingsDestination,
                value = userPreferences.pomodoroSessionStartSoundEnabled
            )

            // Mirrors the countdown timer flag.
            PomodoroCountdownTimerSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_countdown_timer),
                item = settingsDestination,
                value = userPreferences.pomodoroCountdownTimerEnabled
            )

            // The duration rows show their stored duration through the injected durationFormatter,
            // so every duration row shares one display format.
            PomodoroFocusDurationSetting -> SettingsRow.ListChoice(
                name = context.getString(R.string.pomodoro_focus),
                item = settingsDestination,
                value = durationFormatter.format(userPreferences.pomodoroFocusDuration)
            )

            // The break duration is formatted the same way as the focus duration.
            PomodoroBreakDurationSetting -> SettingsRow.ListChoice(
                name = context.getString(R.string.pomodoro_break),
                item = settingsDestination,
                value = durationFormatter.format(userPreferences.pomodoroBreakDuration)
            )

            // The longer break duration is also shown through durationFormatter.
            PomodoroLongerBreakDurationSetting -> SettingsRow.ListChoice(
                name = context.getString(R.string.pomodoro_longer_break),
                item = settingsDestination,
                value = durationFormatter.format(userPreferences.pomodoroLongerBreakDuration)
            )

            // The round count is printed as is, followed by a space and the rounds text. A count
            // of 4 gives "4 " plus that text.
            PomodoroLongerBreakAfterSetting -> SettingsRow.ListChoice(
                name = context.getString(R.string.pomodoro_longer_break_after),
                item = settingsDestination,
                value = "${userPreferences.pomodoroRoundsBeforeLongerBreak} ${context.getString(R.string.pomodoro_rounds)}"
            )

            // Shows on only when the preference is set and notification permission is granted.
            // Revoking the permission shows the toggle off while the stored preference stays
            // unchanged.
            PomodoroTrackBreaksSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_track_breaks_as_time_entries),
                item = settingsDestination,
                value = userPreferences.pomodoroTrackBreakAsTimeEntry &&
                    permissionChecker.hasNotificationPermission()
            )

            // Reflects only the stored notifications preference. Unlike the toggles further down,
            // it does not check notification permission.
            PomodoroNotificationsSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_enable_notifications),
                item = settingsDestination,
                value = userPreferences.pomodoroNotificationsEnabled
            )

            // Mirrors the stored preference for keeping the screen from locking.
            PomodoroPreventScreenLockSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_prevent_screen_lock),
                item = settingsDestination,
                value = userPreferences.pomodoroPreventScreenLockEnabled
            )

            // The break project mode is labelled by breakProjectLabel. The chosen project itself
            // appears under PomodoroBreakProjectHolder.
            PomodoroBreakProjectSetting -> SettingsRow.ListChoice(
                name = context.getString(R.string.default_break_project),
                item = settingsDestination,
                value = userPreferences.pomodoroBreakProjectMode.breakProjectLabel(context)
            )

            // Mirrors the global audio alarm flag.
            PomodoroGlobalSoundSetting -> SettingsRow.Toggle(
                name = context.getString(R.string.pomodoro_enable_audio_alarms),
                item = settingsDestination,
                value = userPreferences.pomodoroGlobalSoundEnabled
            )

            // The subtitle summarises the stored override mode. Because the when over
            // PromptOverrideMode is an expression, adding a mode makes the compiler require a new
            // branch here and below.
            SettingsDestination.RunningTimeEntryOverride -> SettingsRow.SubPage(
                name = context.getString(R.string.default_title_for_running_entries),
                item = settingsDestination,
                subName = context.getString(
                    when (userPreferences.promptRunningTimeEntryOverrideMode) {
                        // Each mode maps to its own summary string. These are separate resources
                        // from the choice labels used in the radio rows.
                        PromptOverrideMode.AllEntries -> R.string.all_manual_running_entries
                        PromptOverrideMode.PomodoroOnly -> R.string.only_pomodoro_entries
                        PromptOverrideMode.Never -> R.string.never
                    }
                )
            )

            is SettingsDestination.RunningTimeEntryOverrideOption -> SettingsRow.Radio(
                name = context.getString(
                    when (settingsDestination.mode) {
                        // The choice labels use the *_choice resources, which are distinct from
                        // the summary strings above.
                        PromptOverrideMode.AllEntries -> R.string.all_manual_running_entries_choice
                        PromptOverrideMode.PomodoroOnly -> R.string.only_pomodoro_entries_choice
                        PromptOverrideMode.Never -> R.string.never_choice
                    }
                ),
                item = settingsDestination,
                selected = settingsDestination.isSelected()
            )

            // Mirrors the stored suggestions flag.
            SettingsDestination.ShowSuggestions -> SettingsRow.Toggle(
                name = context.getString(R.string.show_suggestions),
                item = settingsDestination,
                value = userPreferences.showSuggestionsEnabled
            )

            // Like the track-breaks toggle, this shows on only when both the preference and
            // notification permission are true.
            SettingsDestination.TimeEntryInvitations -> SettingsRow.Toggle(
                name = context.getString(R.string.time_entry_invitations),
                item = settingsDestination,
                value = userPreferences.timeEntryInvitationsNotificationEnabled &&
                    permissionChecker.hasNotificationPermission()
            )

            // The running timer notification toggle also needs notification permission to show on.
            SettingsDestination.RunningTimerNotification -> SettingsRow.Toggle(
                name = context.getString(R.string.show_active_timer_notification),
                item = settingsDestination,
                value = userPreferences.runningTimerNotificationEnabled &&
                    permissionChecker.hasNotificationPermission()
            )

            // Gated on notification permission the same way, and adds a hint string below the
            // toggle.
            SettingsDestination.StoppedTimer -> SettingsRow.Toggle(
                name = context.getString(R.string.show_stopped_timer_notification),
                item = settingsDestination,
                value = userPreferences.stoppedTimerNotificationEnabled &&
                    permissionChecker.hasNotificationPermission(),
                hint = context.getString(R.string.show_stopped_timer_notification_setting_hint)
            )

            // The subtitle states whether calendar integration is enabled, based only on the
            // stored preference.
            SettingsDestination.CalendarSettings ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.open_calendar_app_title),
                    item = settingsDestination,
                    subName = context.getString(
                        if (userPreferences.calendarIntegrationEnabled) {
                            R.string.calendar_enabled_in_settings
                        } else {
                            R.string.calendar_disabled_in_settings
                        }
                    )
                )

            // The row is hidden while Health Connect is Uninitialized, Unsupported or Error. It is
            // shown for NotInstalled and Installed.
            SettingsDestination.HealthConnectSettings ->
                when (healthConnectInfo) {
                    HealthConnectInfo.Uninitialized,
                    HealthConnectInfo.Unsupported,
                    is HealthConnectInfo.Error -> null

                    // For both visible states, the subtitle text depends on
                    // isInstalledAndHavePermissions.
                    HealthConnectInfo.NotInstalled,
                    is HealthConnectInfo.Installed ->
                        SettingsRow.SubPage(
                            name = context.getString(R.string.mobile_health_connect),
                            item = settingsDestination,
                            subName = if (healthConnectInfo.isInstalledAndHavePermissions()) {
                                context.getString(R.string.integration_enabled)
                            } else {
                                context.getString(R.string.integration_disabled)
                            },
                        )
                }

            // The row exists only when calendar integration is on and exact alarms can be
            // scheduled. Otherwise it is hidden.
            SettingsDestination.SmartAlert ->
                if (userPreferences.calendarIntegrationEnabled && permissionChecker.canScheduleExactAlarms()) {
                    // The stored option is shown only while notification and calendar permission
                    // are both granted. For example, with calendar integration on and alarms
                    // allowed but calendar permission denied, the row reads as Disabled, whatever
                    // option is stored.
                    val value = if (permissionChecker.hasNotificationPermission() &&
                        permissionChecker.hasCalendarPermission()
                    ) {
                        userPreferences.smartAlertsOption
                    } else {
                        SmartAlertsOption.Disabled
                    }
                    // statusLabel adds a fixed marker string next to the reminder value.
                    SettingsRow.ListChoice(
                        name = context.getString(R.string.mobile_reminder),
                        item = settingsDestination,
                        value = value.reminderLabel(context),
                        statusLabel = context.getString(R.string.mobile_reminder_editable)
                    )
                } else {
                    null
                }

            // The theme label comes from labelFor on the stored theme mode.
            SettingsDestination.ThemeMode -> SettingsRow.ListChoice(
                name = context.getString(R.string.app_theme),
                item = settingsDestination,
                value = userPreferences.themeMode.labelFor(context)
            )

            // A toggle with an explanatory hint, bound to showAllEntries.
            SettingsDestination.ReportAllTimeEntries ->
                SettingsRow.Toggle(
                    name = context.getString(R.string.report_all_time_entries),
                    item = settingsDestination,
                    value = userPreferences.showAllEntries,
                    hint = context.getString(R.string.report_all_time_entries_hint)
                )

            // Mirrors the haptic feedback flag.
            SettingsDestination.HapticFeedback -> SettingsRow.Toggle(
                name = context.getString(R.string.haptic_feedback_setting_item),
                item = settingsDestination,
                value = userPreferences.hapticFeedbackEnabled
            )

            // Links
            SettingsDestination.SendUsageLogs ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.app_analytics),
                    item = settingsDestination,
                    subName = context.getString(R.string.analytics_type_anonymous),
                )

            // A link row whose subtitle is a fixed string.
            SettingsDestination.Recommend ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.recommend_support_center),
                    item = settingsDestination,
                    subName = context.getString(R.string.opens_in_browser)
                )

            // The subtitle combines both PlatformInfo fields as "version (buildNumber)".
            SettingsDestination.About ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.about),
                    item = settingsDestination,
                    subName = "${platformInfo.version} (${platformInfo.buildNumber})"
                )

            // The privacy policy, terms and licenses rows carry only a name and no subtitle.
            SettingsDestination.PrivacyPolicy ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.privacy_policy),
                    item = settingsDestination,
                )

            SettingsDestination.TermsOfService ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.terms_of_service),
                    item = settingsDestination,
                )

            SettingsDestination.Licenses ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.licenses),
                    item = settingsDestination,
                )

            // External links
            SettingsDestination.Help ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.help_center),
                    item = settingsDestination,
                )

            // A plain link row with no subtitle.
            SettingsDestination.Blog ->
                SettingsRow.SubPage(
                    name = context.getString(R.string.blog),
                    item = settingsDestination,
                )

            // The sync row turns appStatusState into a label, a spinner flag and an optional
            // checkmark icon.
            SettingsDestination.SyncStatus -> {
                // The checks run in order, so a sync result wins over the network flag. Synced
                // while offline still shows the successful text; the offline text appears only
                // when no earlier check matched.
                val syncStatus = when {
                    appStatusState.syncProgress is SyncResult.Synced -> context.getString(R.string.sync_status_successful)
                    appStatusState.syncProgress is SyncResult.Syncing -> context.getString(R.string.sync_status_in_progress)
                    appStatusState.syncProgress is SyncResult.Failed -> context.getString(R.string.sync_status_failed)
                    // The offline text is used when offline mode was detected or the device
                    // reports no network.
                    appStatusState.syncProgress is SyncResult.OfflineModeDetected || !appStatusState.isConnectedToNetwork ->
                        context.getString(
                            R.string.sync_status_offline_detected
                        )

                    else -> ""
                }

                // loading is true only while Syncing, and the checkmark appears only when Synced.
                // Failed and offline states show text alone.
                SettingsRow.ActionStatusRow(
                    name = syncStatus,
                    item = settingsDestination,
                    loading = appStatusState.syncProgress is SyncResult.Syncing,
                    image = if (appStatusState.syncProgress is SyncResult.Synced) R.drawable.ic_icons_24_checkmark else null
                )
            }

            // A plain action row, carrying no state of its own.
            SettingsDestination.SignOut ->
                SettingsRow.ActionRow(
                    name = context.getString(R.string.sign_out),
                    item = settingsDestination
                )

            // Uses the same visibility rule as HealthConnectSettings, so both Health Connect
            // entries appear and disappear together.
            SettingsDestination.AllowHealthConnectAccess -> when (healthConnectInfo) {
                HealthConnectInfo.Uninitialized,
                HealthConnectInfo.Unsupported,
                is HealthConnectInfo.Error -> null

                // The toggle is on only when isInstalledAndHavePermissions holds for the current
                // info.
                HealthConnectInfo.NotInstalled,
                is HealthConnectInfo.Installed ->
                    SettingsRow.Toggle(
                        name = context.getString(R.string.mobile_health_integration),
                        item = settingsDestination,
                        value = healthConnectInfo.isInstalledAndHavePermissions(),
                        hint = context.getString(R.string.mobile_health_integration)
                    )
            }

            is SettingsDestination.ActivityCategoryOption -> SettingsRow.Toggle(
                name = context.getString(settingsDestination.category.labelRes()),
                item = settingsDestination,
                value = settingsDestination.selected
            )

            // Reflects only the stored calendar preference. No calendar permission is checked
            // here, unlike SmartAlert.
            SettingsDestination.AllowCalendarAccess ->
                SettingsRow.Toggle(
                    name = context.getString(R.string.allow_access_mobile),
                    item = settingsDestination,
                    value = userPreferences.calendarIntegrationEnabled,
                    hint = context.getString(R.string.calendar_integration_hint)
                )

            is SettingsDestination.ExternalCalendar -> SettingsRow.Toggle(
                name = settingsDestination.name,
                item = settingsDestination,
                value = settingsDestination.isSelected(),
                enabled = settingsDestination.isEnabled()
            )

            is SettingsDestination.LocalCalendar -> SettingsRow.Toggle(
                name = settingsDestination.name,
                item = settingsDestination,
                value = settingsDestination.isSelected()
            )

            // isNew is set when this destination itself is among the onboarding hints.
            SettingsDestination.RootTab -> SettingsRow.ListChoice(
                name = context.getString(R.string.start_main_screen),
                item = settingsDestination,
                value = rootTabPreference.rootTabLabel(context),
                isNew = onboardingHints.containsOption(settingsDestination)
            )

            // Uses the same onboarding flag rule as RootTab, keyed on this destination.
            SettingsDestination.TimeEntryDisplayStyle -> SettingsRow.ListChoice(
                name = context.getString(R.string.time_entry_items_display_style),
                item = settingsDestination,
                value = userPreferences.timeEntryItemDisplayStyle.displayStyleLabel(context),
                isNew = onboardingHints.containsOption(settingsDestination)
            )

            is SettingsDestination.SingleChoice -> error("All single choice settings have to be handled separately")

            // Debugging settings
            SettingsDestination.SetNoWorkspaceErrorState ->
                SettingsRow.SubPage(
                    name = "Set no workspace error state",
                    item = settingsDestination
                )

            // A debug row that carries only a fixed label.
            SettingsDestination.SetTokenResetErrorState ->
                SettingsRow.SubPage(
                    name = "Set token reset error state",
                    item = settingsDestination
                )

            // A debug row that carries only a fixed label.
            SettingsDestination.ClearOnboardingFlags ->
                SettingsRow.SubPage(
                    name = "Clear onboarding flags",
                    item = settingsDestination
                )

            // A debug row that carries only a fixed label.
            SettingsDestination.ResetRatingViewStorage ->
                SettingsRow.SubPage(
                    name = "Reset rating view storage",
                    item = settingsDestination
                )

            // A debug row that carries only a fixed label.
            SettingsDestination.TriggerRatingView ->
                SettingsRow.SubPage(
                    name = "Trigger rating view",
                    item = settingsDestination
                )

            is SettingsDestination.SettingsItem -> error("All single choice customizable settings have to be handled separately")

            // A sub-page whose subtitle reuses the badge string shown on the Pomodoro entry.
            DeleteAccountSetting -> SettingsRow.SubPage(
                name = context.getString(R.string.delete_users_account),
                item = settingsDestination,
                subName = context.getString(R.string.pomodoro_timer_pro_badge)
            )

            is TrackBreaksAsTimeEntries ->
                SettingsRow.Radio(
                    name = if (settingsDestination.track) {
                        // The label wording follows the track flag.
                        context.getString(R.string.mobile_track_as_time_entry)
                    } else {
                        context.getString(R.string.mobile_do_not_track_as_time_entry)
                    },
                    item = settingsDestination,
                    selected = settingsDestination.isSelected(),
                    hint = if (settingsDestination.track) {
                        context.getString(R.string.mobile_track_as_time_entry_hint)
                    } else {
                        null
                    }
                )

            is PomodoroBreakProjectHolder -> SettingsRow.SubPage(
                name = context.getString(R.string.default_project),
                item = settingsDestination,
                subName = when (val breakProjectId = userPreferences.pomodoroBreakProject) {
                    // A null stored id shows the same text as a stale id that no longer matches a
                    // project.
                    null -> context.getString(R.string.no_title)
                    else -> projects[breakProjectId]?.let { project ->
                        project.clientLabel(clients)
                    } ?: context.getString(R.string.no_title)
                }
            )

            is PomodoroBreakTagHolder -> SettingsRow.SubPage(
                name = context.getString(R.string.default_tag),
                item = settingsDestination,
                subName = when (val tagId = userPreferences.pomodoroBreakTag) {
                    // A null tag id shows the same text as an unknown one.
                    null -> context.getString(R.string.no_tag_title)
                    else -> tags[tagId]?.name ?: context.getString(R.string.no_tag_title)
                }
            )

            // The only destructive row. It carries just a confirm label.
            SettingsDestination.DeleteData -> SettingsRow.DestructiveActionRow(
                name = context.getString(R.string.delete_data_warning_dialog_confirm),
                item = settingsDestination,
            )

            is SettingsDestination.HealthConnectDefaultProject -> SettingsRow.SubPage(
                name = context.getString(R.string.default_project),
                item = settingsDestination,
                subName = when (val projectId = userPreferences.defaultHealthConnectProject) {
                    // A null project id shows the same text as an id missing from projects.
                    null -> context.getString(R.string.none_selected)
                    else -> projects[projectId]?.let { project ->
                        project.clientLabel(clients)
                    } ?: context.getString(R.string.none_selected)
                }
            )

            is SettingsDestination.DefaultEntryState -> SettingsRow.SubPage(
                name = context.getString(R.string.default_tag),
                item = settingsDestination,
                subName = when (val tagId = userPreferences.defaultHealthConnectTag) {
                    // A null tag id shows the same text as an id missing from tags.
                    null -> context.getString(R.string.none_selected_tag)
                    else -> tags[tagId]?.name ?: context.getString(R.string.none_selected_tag)
                }
            )

            // Menu flags

            SettingsDestination.ShowQrScanner ->
                SettingsRow.Toggle(
                    name = context.getString(R.string.mobile_show_qr_code_scanner),
                    item = settingsDestination,
                    value = userPreferences.showQRScanner
                )

            is SettingsDestination.OnboardingHint ->
                SettingsRow.SectionOnboardingHintPlaceholder(
                    section = settingsDestination,
                    shouldShowOnboardingHint =
                        onboardingHints.containsOption(SettingsDestination.TeamMembersSectionOnboardingHint)
                )

            // Mirrors the stored goals flag.
            SettingsDestination.ShowGoals -> SettingsRow.Toggle(
                name = context.getString(R.string.mobile_show_goals_setting),
                item = settingsDestination,
                value = userPreferences.showGoalsEnabled
            )
        }
    }

    /**
     * Keeps the order given by sectionsSource and produces one section per item. Hidden rows are
     * removed by mapNotNull, so a content section can end up with an empty settingsList. An
     * exception thrown by createSettingItem fails the whole execute.
     */
    override suspend fun execute(input: SettingsState): List<SettingsSection> =
        sectionsSource(input).map { item ->
            val user = input.user
            // Headings resolve their title and description against the Context. Content items map
            // their destinations and pass syncStatus through unchanged.
            when (item) {
                is SettingsListItem.HeadingItem -> SettingsSection.Heading(
                    title = item.title.resolve(context),
                    description = item.description.resolve(context)
                )
                is SettingsListItem.ContentItem -> SettingsSection.ContentSection(
                    name = item.title.resolve(context),
                    settingsList = item.settingsList.mapNotNull { setting ->
                        createSettingItem(
                            settingsDestination = setting,
                            user = user,
                            userPreferences = input.userPreferences,
                            workspaces = input.workspaces,
                            tags = input.tags,
                            projects = input.projects,
                            clients = input.clients,
                            organizationsPlans = input.organizationsPlans,
                            organizations = input.organizations,
                            appStatusState = input.appStatusState,
                            healthConnectInfo = input.healthConnectInfo,
                            rootTabPreference = input.rootTabPreference,
                            onboardingHints = input.onboardingHints,
                        )
                    },
                    syncStatus = item.syncStatus
                )
            }
        }
}
