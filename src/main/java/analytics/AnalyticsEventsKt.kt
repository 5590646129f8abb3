/*
 * Turns app actions and store state into lists of AnalyticsEvent values, with one mapping function
 * per feature area such as settings, sync, calendar, reports, pomodoro and onboarding. Each
 * function switches on the action's type and reads extra context from AppState where it needs it,
 * often by invoking the Provider entries on the back stack. It returns zero or more events, and
 * unmatched actions give an empty list. Two pieces of state outlive a single call: the top-level
 * lastPageRoute, which currentPageEvent uses to suppress repeated page events, and the HashMap of
 * Init records, which reportsEvents fills on FiltersUpdated and buildReportLoadStats drains on
 * ReportLoaded or ReportFailed. Because of that pairing, a filter update must be seen before the
 * matching load result for a report event to appear.
 */
package analytics

import addedit.goal.GoalEditAction
import app.action.AppAction
import app.action.AppState
import app.action.DefaultTabConfig
import app.analytics.ApplicationShortcutType
import app.analytics.EventMenuOption
import app.analytics.ExistingEntryMenuOption
import app.analytics.FilterSourceType
import app.analytics.InviteSource
import app.analytics.PomodoroConfirmOption
import app.analytics.RunningEntryMenuOption
import app.analytics.TimeEntrySource
import app.calendar.action.CalendarAction
import app.deeplink.DeepLinkUris
import app.deletion.DeletionAction
import app.destination.Destination
import app.destination.Provider
import app.destination.titleOf
import app.favorites2.FavoriteAction
import app.invites2.InviteAction
import app.lifecycle.isInForeground
import app.preferences.toPreferences
import app.project.effects.PreviewAction
import com.weltera.komposable.architecture.Mutable as Store2
import app.reports.ReportKey
import app.reports2.FilterSource
import app.reports2.ReportEvent
import app.selection.SwipeDirection
import app.settings.SettingsAction
import app.state3.SyncAction
import app.timeentry2.EditableTimeEntry
import app.timeentry2.OnboardingHint
import app.timeentry2.ProjectColors
import app.timeentry2.ProjectDetails
import app.timeentry2.Selection
import app.timeentry2.SyncReason
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timeentry2.toEventName
import app.timeentry3.TimeEntryAction
import app.timeentry4.hasMultipleEntries
import app.timeentry4.isRunning
import app.tokenreset.TokenResetAction
import app.util.capitalizeFirst
import app.util.toLocalZoned
import app.widgets.defaultWorkspaceId
import calendar2.CalendarContextAction
import com.weltera.common.feature.exceptions.NoWorkspaceException
import com.weltera.common.feature.exceptions.SyncBlockedDueToDegradedServicedLevels
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import java.time.temporal.ChronoUnit
import java.util.HashMap
import java.util.concurrent.CancellationException
import loadable.loadedMapOrEmpty
import onboarding.ApiAction
import onboarding.OnboardingAction
import onboarding2.GettingStartedAction
import onboarding2.OnboardingWidgetState
import time.TimeService
import timer.favorite.add.AddFavoriteAction

/**
 * Remembers the back-stack top seen by the last foreground call of currentPageEvent. It is written
 * only there and kept across calls, so a page event fires only when the visible route's title
 * changes.
 */
private var lastPageRoute: Destination? = null

/**
 * Walks the back stack from its first entry, invokes each Provider and returns the first value
 * that is a ProjectDetails. It returns null when no entry provides one. projectEvents uses it to
 * describe the project being created or edited.
 */
private fun findCurrentProject(state: AppState) =
    state.backStack.firstNotNullOfOrNull { (it as? Provider)?.invoke() as? ProjectDetails }

/**
 * Looks the local id up among loaded time entries only. If the collection is not loaded or has no
 * such id, the result is null rather than an event.
 */
fun buildAnalyticsEvent(
    localId: TimeEntry.TimeEntryLocalId,
    store: Store2<AppState>,
    source: TimeEntrySource
) = store.state.timeEntries
    .loadedMapOrEmpty()[localId]
    ?.let { timeEntry ->
        AnalyticsEvent.EventFactory.fromTimeEntry(timeEntry, source)
    }

/**
 * Returns the billable flag of the first EditableTimeEntry provided by the back stack, scanning
 * from its first entry. It returns false when no Provider yields one.
 */
fun isCurrentEntryBillable(store: Store2<AppState>): Boolean {
    return store.state.backStack.firstNotNullOfOrNull {
        (it as? Provider)?.invoke() as? EditableTimeEntry
    }?.billable ?: false
}

/**
 * Computes the stats for a finished report load by matching the current report filters against a
 * start record stored earlier by reportsEvents on FiltersUpdated. It returns null when there is no
 * signed-in user or no record for the key, so a load result without a preceding filter update
 * produces no event.
 */
fun buildReportLoadStats(
    map: HashMap<ReportKey, Init>,
    store: Store2<AppState>,
    timeService: TimeService
): Result? {
    // Returning here happens before the remove below, so without a user the pending record stays
    // in the map.
    val user = store.state.user.user ?: return null
    val firstDayOfWeek = store.state.userPreferences.toPreferences().firstDayOfWeek
    val projects = store.state.projects.loadedMapOrEmpty()
    val clients = store.state.clients.loadedMapOrEmpty()
    // The key is rebuilt from the current reports state, so it must equal the
    // appliedFiltersSelection.key stored at FiltersUpdated time. Any difference means no record is
    // found and nothing is reported.
    val reportKey = store.state.reportsLocalState.reportKey(
        timeService.nowDateTime,
        firstDayOfWeek,
        projects,
        clients,
    )
    val init = map[reportKey] ?: return null
    // Measured against the start reading stored by reportsEvents on FiltersUpdated, which was
    // taken from the same TimeService call, nowDateTime.toEpochSecond().
    val elapsedMillis = timeService.nowDateTime.toEpochSecond() - init.startTimeMillis
    // Removing the record makes each start report at most once: a second ReportLoaded or
    // ReportFailed for the same key finds nothing and yields null.
    map.remove(reportKey)
    // Group membership is looked up in the user's default workspace, which is chosen from the
    // loaded workspaces.
    val workspaceId = user.defaultWorkspaceId(store.state.workspaces.loadedMapOrEmpty())
    // A non-numeric key id parses to null and is reported as 0 total days in the result below.
    val totalDays = reportKey.id.toLongOrNull()?.toInt()
    // Counts every loaded project that is not InSync, not only the projects selected in the
    // report.
    val projectNotSynced = projects.count { it.value.syncStatus != SyncStatus.InSync }
    // Collects the user ids of the selected groups in that workspace. A workspace with no group
    // entry gives an empty map, and the flattened list can repeat a user who belongs to several
    // groups.
    val selectedUserGroups = store.state.userGroups[workspaceId]
        .orEmpty()
        .filterKeys(reportKey.groupIds::contains)
        .flatMap { it.value.userIds }
    // Explicit user ids and group members are merged into one set so that each user counts once.
    // For example, userIds [1, 2] and group members [2, 3] give {1, 2, 3} and a count of 3.
    val numberOfUsers = reportKey.userIds
        .toSet()
        .plus(selectedUserGroups)
        .count()
    // Groups, projects and clients are counted straight from the key's id lists, with no
    // deduplication.
    return Result(
        elapsedMillis = elapsedMillis,
        totalDays = totalDays ?: 0,
        projectNotSynced = projectNotSynced,
        selectionSource = init.selectionSource,
        numberOfUsers = numberOfUsers,
        numberOfGroups = reportKey.groupIds.count(),
        numberOfProjects = reportKey.projectIds.count(),
        numbersOfClients = reportKey.clientIds.count(),
        billable = reportKey.billable
    )
}

/**
 * Emits a CurrentPage event only while the app is in the foreground, and only when the top route's
 * title differs from the title of the route remembered in lastPageRoute.
 */
fun currentPageEvent(state: AppState): AnalyticsEvent? = if (state.lifecycleState.isInForeground) {
    state.backStack
        .lastOrNull()
        .run {
            // Compares titles rather than destinations, so two entries with the same title count
            // as the same page. When no route is remembered yet, the left side falls back to
            // false.
            val validRoute = (lastPageRoute?.titleOf() ?: false) != this?.titleOf()
            // Updated on every foreground call, whether or not an event is sent; background calls
            // leave it untouched. For example, with tops Home, Home, Reports, the second Home
            // matches the remembered title and emits nothing, while Reports emits.
            lastPageRoute = this
            // An empty back stack gives a null top. That emits nothing, but it still clears
            // lastPageRoute on the line above.
            if (validRoute && this != null) {
                AnalyticsEvent(
                    "CurrentPage",
                    mapOf("CurrentPage" to this.titleOf())
                )
            } else {
                null
            }
        }
} else {
    null
}

/**
 * Builds up to three events in this order: a DeepLink event with the URI, the link's own event if
 * it carries one, and an ApplicationShortcut event when the link came from a shortcut.
 * listOfNotNull drops whichever of these are absent.
 */
fun deepLinkEvents(deepLink: AppAction.DeepLink, uris: DeepLinkUris) = listOfNotNull(
    AnalyticsEvent(
        "DeepLink",
        mapOf("uri" to deepLink.uri.toString())
    ),
    deepLink.event,
    deepLink.shortcutOrigin
        ?.let { shortcutOrigin ->
            val type = when (deepLink.uri) {
                // The shortcut type is found by equality of the whole URI against the known ones.
                // Any other URI is reported as Unknown.
                uris.calendar -> ApplicationShortcutType.Calendar
                uris.reports -> ApplicationShortcutType.Reports
                uris.startTimeEntry -> ApplicationShortcutType.StartTimeEntry
                else -> ApplicationShortcutType.Unknown
            }
            AnalyticsEvent(
                "ApplicationShortcut",
                mapOf(
                    "ApplicationShortcutType" to type.name,
                    "ShortcutOrigin" to shortcutOrigin.name,
                )
            )
        }
)

/**
 * Reports a DefaultTabSwitch only when the user is currently on the preferred root tab and the
 * fetched config would move the default tab somewhere else.
 */
fun defaultTabSwitchEvents(
    fetched: AppAction.FetchedConfig,
    store: Store2<AppState>,
): List<AnalyticsEvent> {
    // last() throws on an empty back stack, so this must only be called when the back stack holds
    // at least one destination.
    val currentRoot = store.state.backStack.last()
    val firstTabPreference = store.state.rootTabPreference
    // Exhaustive over the three config values with no else, so a new config value needs a branch
    // here.
    val updatedFirstTab = when (fetched.config) {
        DefaultTabConfig.Control -> Destination.Home
        DefaultTabConfig.Variant1 -> Destination.Reports
        DefaultTabConfig.Variant2 -> Destination.Calendar
    }
    // Example: preference Home, current top Home, config Variant1. updatedFirstTab is Reports, so
    // one event is sent with default set to Home's title and to set to Reports' title. Config
    // Control would give Home, and no event is sent.
    return if (currentRoot == firstTabPreference && updatedFirstTab != firstTabPreference) {
        listOf(
            AnalyticsEvent(
                "DefaultTabSwitch",
                mapOf(
                    "default" to firstTabPreference.titleOf(),
                    "to" to updatedFirstTab.titleOf(),
                )
            )
        )
    } else {
        emptyList()
    }
}

/**
 * Maps a settings action to at most one event. Actions without a branch fall to else and give an
 * empty list.
 */
fun settingsChangeEvents(
    action: SettingsAction,
    store: Store2<AppState>,
): List<AnalyticsEvent> {
    // Re-reads preferences from the store on each call, so every branch sees whatever the store
    // holds at that moment.
    fun userPrefs() = store.state.userPreferences.toPreferences()
    return listOfNotNull(
        when (action) {
            is SettingsAction.WorkspaceSelected ->
                AnalyticsEvent("WorkspaceSelected", emptyMap())

            is SettingsAction.OrganizationSelected ->
                AnalyticsEvent("OrganizationSelected", emptyMap())

            // Branches without "is" match singleton actions. Data-carrying actions use "is", and
            // only some of them read the action's value.
            SettingsAction.YourWorkspacePlanTapped ->
                AnalyticsEvent("YourWorkspacePlanTapped", emptyMap())

            is SettingsAction.NameSet ->
                AnalyticsEvent("NameSet", emptyMap())

            is SettingsAction.EmailSet ->
                AnalyticsEvent("EmailSet", emptyMap())

            is SettingsAction.DateFormatChanged ->
                AnalyticsEvent(
                    "DateFormatSettingsChanged",
                    mapOf("Format" to action.value.label)
                )

            // Toggle branches report the negation of the stored flag. That equals the new setting
            // only if the store has not yet applied the toggle; for example, twelveHourClock
            // stored as true gives a State built from "false". The toggles below follow the same
            // pattern.
            SettingsAction.TwentyFourHourClockToggled ->
                AnalyticsEvent(
                    "UseTwentyFourHourClockSettingsChanged",
                    mapOf("State" to userPrefs().twelveHourClock.not().toString().capitalizeFirst())
                )

            is SettingsAction.DurationFormatChanged ->
                AnalyticsEvent(
                    "DurationFormatSettingsChanged",
                    mapOf(
                        "Format" to action.value.name.lowercase().capitalizeFirst()
                    )
                )

            is SettingsAction.FirstDayOfWeekChanged ->
                AnalyticsEvent(
                    "FirstDayOfWeekSettingsChanged",
                    mapOf("Day" to action.value.name.lowercase().capitalizeFirst())
                )

            SettingsAction.GroupTimeEntriesToggled ->
                AnalyticsEvent(
                    "GroupTimeEntriesSettingsChanged",
                    mapOf("State" to userPrefs().groupTimeEntries.not().toString().capitalizeFirst())
                )

            SettingsAction.SwipeActionsToggled ->
                AnalyticsEvent(
                    "SwipeActionsSettingsChanged",
                    mapOf("State" to userPrefs().swipeActions.not().toString().capitalizeFirst())
                )

            SettingsAction.ShowSuggestionsToggled ->
                AnalyticsEvent(
                    "ShowSuggestionsSettingsChanged",
                    mapOf("State" to userPrefs().showSuggestions.not().toString().capitalizeFirst())
                )

            is SettingsAction.LinkedCalendarsChanged -> {
                // Compares counts only, so swapping one linked calendar for another leaves the
                // count equal and emits nothing. For example, 2 before and 3 after reports Count
                // "3".
                val before = userPrefs().linkedCalendars.size
                val after = action.value.calendars.size
                if (before != after) {
                    AnalyticsEvent(
                        "NumberOfLinkedLocalCalendarsChanged",
                        mapOf("Count" to after.toString())
                    )
                } else {
                    // An unchanged count gives null, which listOfNotNull drops, so the result is
                    // an empty list.
                    null
                }
            }

            is SettingsAction.SmartAlertsChanged ->
                AnalyticsEvent(
                    "SmartAlertsSettingsChanged",
                    mapOf("Option" to action.value.name)
                )

            SettingsAction.RunningTimerNotificationToggled ->
                AnalyticsEvent(
                    "RunningTimerNotificationSettingsChanged",
                    mapOf("State" to userPrefs().runningTimerNotification.not().toString().capitalizeFirst())
                )

            SettingsAction.StoppedTimerNotificationToggled ->
                AnalyticsEvent(
                    "StoppedTimerNotificationSettingsChanged",
                    mapOf("State" to userPrefs().stoppedTimerNotification.not().toString().capitalizeFirst())
                )

            is SettingsAction.ThemeChanged ->
                AnalyticsEvent(
                    "AppThemeSettingsChanged",
                    mapOf("Theme" to action.value.name.lowercase().capitalizeFirst())
                )

            SettingsAction.ShowAllEntriesToggled ->
                AnalyticsEvent(
                    "ShowAllEntriesSettingsChanged",
                    mapOf("State" to userPrefs().showAllEntries.not().toString().capitalizeFirst())
                )

            SettingsAction.HapticFeedbackToggled ->
                AnalyticsEvent(
                    "HapticFeedbackSettingsChanged",
                    mapOf("State" to userPrefs().hapticFeedback.not().toString().capitalizeFirst())
                )

            SettingsAction.SendUsageLogsTapped ->
                AnalyticsEvent("SendUsageLogsTapped", emptyMap())

            SettingsAction.RecommendTogglToOthersTapped ->
                AnalyticsEvent("RecommendTogglToOthersTapped", emptyMap())

            SettingsAction.TogglBlogTapped ->
                AnalyticsEvent("TogglBlogTapped", emptyMap())

            SettingsAction.AboutTapped ->
                AnalyticsEvent("AboutTapped", emptyMap())

            SettingsAction.HelpTapped ->
                AnalyticsEvent("HelpTapped", emptyMap())

            // tokenResetEvents also emits Logout, with Source TokenReset, so the Source value
            // tells the two paths apart.
            SettingsAction.LogoutTapped ->
                AnalyticsEvent("Logout", mapOf("Source" to "Settings"))

            is SettingsAction.ShowQRScannerEnabled ->
                AnalyticsEvent(
                    "ShowQRScannerEnabled",
                    mapOf("qrScannerEnabled" to userPrefs().qrScannerEnabled.toString())
                )

            is SettingsAction.FirstTabChanged ->
                AnalyticsEvent(
                    "FirstTabSettingsChanged",
                    mapOf("FistTabRoute" to (action.value?.titleOf() ?: "Default"))
                )

            is SettingsAction.MemberInviteScreenOpened ->
                AnalyticsEvent("MemberInviteScreenOpened", mapOf("source" to InviteSource.Settings.name))

            else ->
                null
        }
    )
}


/**
 * Both branches emit fixed events. ttgoal_removed here has the same name and payload as
 * GoalDeleted in goalEvents.
 */
fun deletionEvents(action: DeletionAction) = when (action) {
    is DeletionAction.UndoTimeEntryDeletion -> listOf(
        AnalyticsEvent("TimeEntryDeletionUndone", emptyMap())
    )
    is DeletionAction.GoalRemoved -> listOf(
        AnalyticsEvent("ttgoal_removed", mapOf("source" to "android"))
    )
     else -> emptyList()
}

/**
 * Maps project-editing actions to single events. ProjectCreated and ProjectEdited read the first
 * ProjectDetails on the back stack for IsPrivate, IsBillable and whether its colour is among
 * ProjectColors.colors. With no such entry, the event is sent with an empty map.
 */
fun projectEvents(action: PreviewAction, state: AppState) = listOfNotNull(
    when (action) {
        is PreviewAction.ClientCreated ->
            AnalyticsEvent("ClientCreated", emptyMap())

        is PreviewAction.ClientPicked ->
            AnalyticsEvent("ClientPicked", emptyMap())

        PreviewAction.ProjectViewClosed ->
            AnalyticsEvent("ProjectViewClosed", emptyMap())

        is PreviewAction.ProjectColorPicked ->
            AnalyticsEvent("ProjectColorPicked", emptyMap())

        PreviewAction.PrivateProjectSwitchTapped ->
            AnalyticsEvent("PrivateProjectSwitchTapped", emptyMap())

        is PreviewAction.ProjectCreated ->
            AnalyticsEvent(
                "ProjectCreated",
                findCurrentProject(state)?.let { projectDetails ->
                    mapOf(
                        "IsPrivate" to projectDetails.isPrivate.toString(),
                        "IsBillable" to projectDetails.billable.toString(),
                        "HasCustomColor" to ProjectColors.colors.contains(projectDetails.color)
                            .toString(),
                    )
                } ?: emptyMap()
            )

        is PreviewAction.ProjectEdited ->
            AnalyticsEvent(
                "ProjectEdited",
                findCurrentProject(state)?.let { projectDetails ->
                    mapOf(
                        "IsPrivate" to projectDetails.isPrivate.toString(),
                        "IsBillable" to projectDetails.billable.toString(),
                        "HasCustomColor" to ProjectColors.colors.contains(projectDetails.color)
                            .toString(),
                    )

                } ?: emptyMap()
            )

        is PreviewAction.WorkspacePicked ->
            AnalyticsEvent("WorkspacePicked", emptyMap())

        else ->
            null
    }
)

/**
 * Only OnInviteSuccess yields an event. Its source comes from the screen that sits beneath the
 * invitation screens.
 */
fun memberInviteEvents(
    action: InviteAction,
    store: Store2<AppState>,
) = listOfNotNull(
    when (action) {
        is InviteAction.OnInviteSuccess -> {
            // back stack without the invitation screens on top, so its last entry is where the flow started
            val beforeTeamInvitation = store.state.backStack
                .dropLastWhile { it is Destination.TeamInvitation }
            // Example: a back stack of Home, Reports, TeamInvitation, TeamInvitation trims to
            // Home, Reports and reports source Reports. A stack holding only invitation screens
            // trims to empty and reports Unknown.
            AnalyticsEvent(
                "MemberInviteSent", mapOf(
                    "source" to when (beforeTeamInvitation.lastOrNull()) {
                        is Destination.Reports -> InviteSource.Reports
                        is Destination.TeamSelection -> InviteSource.TeamFilter
                        is Destination.WorkspaceSettings -> InviteSource.Settings
                        else -> InviteSource.Unknown
                    }.name
                )
            )
        }
        else -> null
    }
)

/**
 * A sync failure can yield two events: a general classification and one specific to background or
 * push-notification syncs. A CancellationException produces neither. Start and finish produce
 * events only for background and push-notification syncs.
 */
fun syncEvents(action: SyncAction) = when (action) {
    is SyncAction.SyncFailed -> {
        // First element: NoWorkspaces and degraded-service blocks get their own events. Any other
        // exception becomes SyncFailed with the class name, the message (empty when null) and the
        // reason.
        listOfNotNull(
            when (val exception = action.exception) {
                is CancellationException -> null
                is NoWorkspaceException ->
                    AnalyticsEvent("NoWorkspaces", emptyMap())
                is SyncBlockedDueToDegradedServicedLevels ->
                    AnalyticsEvent("SyncBlockedDueToDegradedServicedLevels", mapOf("status" to exception.apiStatus.toString()))
                else ->
                    AnalyticsEvent(
                        "SyncFailed",
                        mapOf(
                            "type" to exception.javaClass.name,
                            "message" to exception.localizedMessage.orEmpty(),
                            "SyncReason" to action.syncReason.name,
                        )
                    )
            },
            when (action.syncReason) {
                // Foreground failures add nothing beyond the first element.
                SyncReason.Foreground -> null
                // A degraded-service block falls into the else branch here, so during a background
                // sync it is reported both as SyncBlockedDueToDegradedServicedLevels and as
                // BackgroundSyncFailed.
                SyncReason.Background -> {
                    when (val exception = action.exception) {
                        is CancellationException -> null
                        is NoWorkspaceException ->
                            AnalyticsEvent("NoWorkspaces", emptyMap())

                        else ->
                            AnalyticsEvent(
                                "BackgroundSyncFailed",
                                mapOf(
                                    "type" to exception.javaClass.name,
                                    "message" to exception.localizedMessage.orEmpty(),
                                )
                            )
                    }
                }
                // Same classification as the background branch, under the push-notification event
                // name.
                SyncReason.PushNotification -> {
                    when (val exception = action.exception) {
                        is CancellationException -> null
                        is NoWorkspaceException ->
                            AnalyticsEvent("NoWorkspaces", emptyMap())

                        else ->
                            AnalyticsEvent(
                                "PushNotificationSyncFailed",
                                mapOf(
                                    "type" to exception.javaClass.name,
                                    "message" to exception.localizedMessage.orEmpty(),
                                )
                            )
                    }
                }
            }
        )
    }
    is SyncAction.OfflineModeDetected -> listOf(
        AnalyticsEvent("OfflineModeDetected", emptyMap())
    )
    is SyncAction.SyncStarted -> {
        // Only the step with index 0 is reported, so a sync that runs several steps produces a
        // single start event.
        listOfNotNull(
            if (action.stepIndex != 0) {
                null
            } else {
                when (action.syncReason) {
                    SyncReason.Foreground -> null
                    SyncReason.Background -> AnalyticsEvent(
                        "BackgroundSyncStarted",
                        mapOf("BackgroundSyncFinishedWithOutcome" to "NewData")
                    )
                    SyncReason.PushNotification -> AnalyticsEvent("PushNotificationSyncStarted", emptyMap())
                }
            }
        )
    }
    is SyncAction.SyncFinished -> {
        val syncReason = action.syncReason
        // Finish events are not filtered by step, and a Foreground reason emits nothing.
        listOfNotNull(
            when (syncReason) {
                SyncReason.Foreground -> null
                SyncReason.Background -> AnalyticsEvent(
                    "BackgroundSyncFinished",
                    mapOf("BackgroundSyncFinishedWithOutcome" to "NewData")
                )
                SyncReason.PushNotification -> AnalyticsEvent("PushNotificationSyncFinished", emptyMap())
            }
        )
    }
    is SyncAction.ExchangeAccessTokenSucceeded -> {
        listOf(
            AnalyticsEvent(
                "ExchangeAccessTokenSucceeded",
                mapOf(
                    "SyncReason" to action.syncReason.name
                )
            )
        )
    }
    is SyncAction.ExchangeAccessTokenFailed -> {
        // javaClass.toString() gives the Class description, which for a class is "class " followed
        // by the fully qualified name. The other failure events use the bare name instead.
        listOf(
            AnalyticsEvent(
                "ExchangeAccessTokenFailed",
                mapOf(
                    "Exception" to action.exception.javaClass.toString()
                )
            )
        )
    }
    else -> emptyList()
}

/**
 * Maps pomodoro UI actions to one event each. Only the sound toggle reads state.
 */
fun pomodoroEvents(action: PomodoroAction, state: AppState) = listOfNotNull(
    when (action) {
        is PomodoroAction.StartFocusSessionTapped ->
            AnalyticsEvent("PomodoroStartFocusSessionTapped", emptyMap())
        is PomodoroAction.EndFocusSessionTapped ->
            AnalyticsEvent("PomodoroEndFocusSessionTapped", emptyMap())
        is PomodoroAction.EndPomodoroSession ->
            AnalyticsEvent("PomodoroEndPomodoroSession", emptyMap())
        is PomodoroAction.StopRunningBreakTapped ->
            AnalyticsEvent("PomodoroStopRunningBreakTapped", emptyMap())
        is PomodoroAction.StartBreak ->
            AnalyticsEvent("PomodoroStartBreakTapped", emptyMap())
        is PomodoroAction.SkipBreak ->
            AnalyticsEvent("PomodoroSkipBreakTapped", emptyMap())
        is PomodoroAction.OpenSettings ->
            AnalyticsEvent("PomodoroOpenSettingsTapped", emptyMap())
        is PomodoroAction.ToggleSound -> {
            // Reports the inverse of soundDisabled as stored when this runs. Unlike the settings
            // toggles, it is not negated a second time, so the value depends on whether the store
            // has already applied the toggle.
            val enabled = state.userPreferences.toPreferences().soundDisabled.not()
            AnalyticsEvent("PomodoroSoundToggled", mapOf("soundEnabled" to enabled.toString()))
        }
        is PomodoroAction.Fullscreen ->
            AnalyticsEvent("PomodoroFullscreenTapped", emptyMap())
        is PomodoroAction.ExitFullscreen ->
            AnalyticsEvent("PomodoroExitFullscreenTapped", emptyMap())
        is PomodoroAction.TimeEntryClicked ->
            AnalyticsEvent("PomodoroTimeEntryClicked", emptyMap())
        is PomodoroAction.ConfirmAction ->
            AnalyticsEvent(
                "PomodoroConfirmAction",
                mapOf("confirmAction" to action.confirmableAction.toConfirmOption().name)
            )
        // Cancelling a pending confirmation and rejecting a nested time-entry action both report
        // PomodoroCancelAction. A nested time-entry ConfirmAction is always reported as
        // OverridePomodoroSession.
        PomodoroAction.CancelConfirmableAction ->
            AnalyticsEvent("PomodoroCancelAction", emptyMap())
        is PomodoroAction.TimeEntryHandling -> when (action.timeEntryAction) {
            is TimeEntryAction.ConfirmAction ->
                AnalyticsEvent("PomodoroConfirmAction", mapOf("confirmAction" to PomodoroConfirmOption.OverridePomodoroSession.name))
            is TimeEntryAction.RejectAction ->
                AnalyticsEvent("PomodoroCancelAction", emptyMap())
            else -> null
        }
        else -> null
    }
)

/**
 * Onboarding hint shown, dismissed and skipped events carry the hint's event name. Dismissals also
 * carry the dismiss reason as text.
 */
fun onboardingEvents(action: OnboardingAction) = when (action) {
    OnboardingAction.OnUpgradeTapped -> {
        listOf(
            AnalyticsEvent("UpgradeCTAActionTapped", emptyMap())
        )
    }
    is OnboardingAction.OnboardingDismissed -> {
        listOf(
            AnalyticsEvent(
                "OnboardingHintDismissed", mapOf(
                    "Hint" to action.onboardingHint.toEventName(),
                    "DismissReason" to action.dismissReason.toString(),
                )
            )
        )
    }
    is OnboardingAction.OnboardingShown -> {
        listOf(
            AnalyticsEvent(
                "OnboardingHintShown", mapOf(
                    "Hint" to action.onboardingHint.toEventName()
                )
            )
        )
    }
    is OnboardingAction.SkipThisGuide -> {
        listOf(
            AnalyticsEvent(
                "OnboardingSkipped", mapOf(
                    "Hint" to action.hint.toEventName()
                )
            )
        )
    }
    is OnboardingAction.SetOnboardingHintVisible -> {
        // PremiumCTAAppeared is sent only when one of the two other-plans hints becomes visible.
        // Hiding them, or showing any other hint, emits nothing.
        if ((action.hint == OnboardingHint.TapEvent.AddingFavoriteOtherPlansEvent ||
                action.hint == OnboardingHint.TapEvent.ChipBillableHoursOtherPlansEvent) && action.visible
        ) {
            // The cta value is "Billable" for the billable-hours chip hint and "invalid" for the
            // favorites hint.
            listOf(
                AnalyticsEvent(
                    "PremiumCTAAppeared",
                    mapOf(
                        "cta" to if (action.hint == OnboardingHint.TapEvent.ChipBillableHoursOtherPlansEvent) "Billable" else "invalid"
                    )
                )
            )
        } else {
            emptyList()
        }
    }
    else -> emptyList()
}

/**
 * Besides the notification-permission outcomes, TimeEntryStarted produces a time-entry creation
 * event with every created-with flag false and the source OnboardingTimeEntry.
 */
fun notificationPermissionEvents(action: ApiAction) = when (action) {
    ApiAction.TimeEntryStarted -> {
        listOf(
            AnalyticsEvent.EventFactory.createTimeEntryEvent(
                createdWithTyping = false,
                createdWithStartStopWidget = false,
                createdWithPomodoroWidget = false,
                createdWithQuickStart = false,
                createdWithPrompt = false,
                0,
                0,
                TimeEntrySource.OnboardingTimeEntry,
            )
        )
    }
    is ApiAction.NotificationPermissionAllowed -> {
        listOf(
            AnalyticsEvent(
                "NotificationPermissionAllowed", emptyMap()
            )
        )
    }
    is ApiAction.NotificationPermissionSkipped -> {
        listOf(
            AnalyticsEvent(
                "NotificationPermissionSkipped", emptyMap()
            )
        )
    }
    is ApiAction.NotificationPermissionGranted -> {
        // Granted carries the action's boolean as "true" or "false".
        listOf(
            AnalyticsEvent(
                "NotificationPermissionGranted", mapOf("Granted" to action.granted.toString())
            )
        )
    }
    else -> emptyList()
}

/**
 * Covers calendar edits made through time entry handling, creation from a span, and three
 * date-picker changes that share one event name.
 */
fun calendarEvents(action: CalendarAction, store: Store2<AppState>, timeService: TimeService) = when (action) {
    is CalendarAction.TimeEntryHandling -> when (action.currentAction) {
        is TimeEntryAction.TimeEntriesUpdated -> {
            listOf(
                AnalyticsEvent(
                    "TimeEntryChangedFromCalendar",
                    emptyMap()
                )
            )
        }
        is TimeEntryAction.ConfirmAction -> listOf(
            AnalyticsEvent("PomodoroConfirmAction", mapOf("confirmAction" to PomodoroConfirmOption.OverridePomodoroSession.name))
        )
        is TimeEntryAction.RejectAction -> listOf(
            AnalyticsEvent("PomodoroCancelAction", emptyMap())
        )

        else -> {
            emptyList()
        }
    }
    is CalendarAction.CreateTimeEntryFromSpan -> {
        // Creating from a span emits EditViewOpenedFromCalendar, the same event name the
        // context-menu handlers add for time entries.
        listOf(
            AnalyticsEvent(
                "EditViewOpenedFromCalendar",
                emptyMap()
            )
        )
    }
    is CalendarAction.DaySelected -> {
        // Example: if today is Wednesday the 10th and Monday the 8th is selected, DaysSinceToday
        // is -2. Days after today give positive values.
        val today = timeService.nowDateTime.toLocalZoned().toLocalDate()
        val daysDiff = ChronoUnit.DAYS.between(today, action.day)
        listOf(
            AnalyticsEvent(
                "CalendarWeeklyDatePickerSelectionChanged",
                mapOf(
                    "DayOfWeek" to action.day.dayOfWeek.toString().lowercase().capitalizeFirst(),
                    "DaysSinceToday" to daysDiff.toString()
                )
            )
        )
    }
    is CalendarAction.DaySwiped -> {
        // The date is derived as the stored selected date plus one day, whatever the swipe. With
        // no stored date the event is still sent, and both values are built from the string
        // "null".
        val selectedDate = store.state.calendarSelectedDate?.plusDays(1)
        val today = timeService.nowDateTime.toLocalZoned().toLocalDate()
        val daysDiff = selectedDate?.let { ChronoUnit.DAYS.between(today, it) }
        listOf(
            AnalyticsEvent(
                "CalendarWeeklyDatePickerSelectionChanged",
                mapOf(
                    "DayOfWeek" to selectedDate?.dayOfWeek.toString().lowercase().capitalizeFirst(),
                    "DaysSinceToday" to daysDiff.toString()
                )
            )
        )
    }
    is CalendarAction.WeekStripeSwiped -> {
        // A Left swipe steps back seven days and any other direction steps forward seven. Unlike
        // DaySwiped, a missing stored date sends nothing.
        val selectedDate = store.state.calendarSelectedDate?.let {
            if (action.direction == SwipeDirection.Left) {
                it.minusDays(7)
            } else {
                it.plusDays(7)
            }
        }
        val today = timeService.nowDateTime.toLocalZoned().toLocalDate()
        val daysDiff = selectedDate?.let { ChronoUnit.DAYS.between(today, it) }
        // daysDiff is null only when selectedDate is null, so this one check covers both.
        if (selectedDate != null) {
            listOf(
                AnalyticsEvent(
                    "CalendarWeeklyDatePickerSelectionChanged",
                    mapOf(
                        "DayOfWeek" to selectedDate.dayOfWeek.toString().lowercase().capitalizeFirst(),
                        "DaysSinceToday" to daysDiff.toString()
                    )
                )
            )
        } else {
            emptyList()
        }
    }
    else -> emptyList()
}

fun gettingStartedEvents(action: GettingStartedAction) = when (action) {
    is GettingStartedAction.OnTodoItemTapped -> {
        listOf(
            AnalyticsEvent(
                "GettingStartedTodoItemTapped", mapOf(
                    "Step" to when (action.todoItem) {
                        is OnboardingWidgetState.FirstTimeEntry -> "FirstTimeEntry"
                        is OnboardingWidgetState.AssignProject -> "AssignProject"
                        is OnboardingWidgetState.AddWidget -> "AddWidget"
                        is OnboardingWidgetState.ConnectCalendar -> "ConnectCalendar"
                        is OnboardingWidgetState.EnableNotifications -> "EnableNotifications"
                    }
                )
            )
        )
    }
    else -> {
        emptyList()
    }
}

/**
 * Reports screen events. map is the same start-record store that buildReportLoadStats reads and
 * drains.
 */
fun reportsEvents(
    event: ReportEvent,
    store: Store2<AppState>,
    map: HashMap<ReportKey, Init>,
    timeService: TimeService,
) = listOfNotNull(
    when (event) {
        ReportEvent.ViewAppeared ->
            AnalyticsEvent("ReportsScreenOpened", emptyMap())
        is ReportEvent.FiltersUpdated -> {
            // Stores or overwrites the start record for this filter key, which restarts its timer
            // if the same filters are applied again. This branch itself emits nothing.
            val key = event.appliedFiltersSelection.key
            map[key] = Init(
                startTimeMillis = timeService.nowDateTime.toEpochSecond(),
                selectionSource = event.appliedFiltersSelection.filterSource
            )
            null
        }
        is ReportEvent.ReportLoaded -> {
            // Consumes the record through buildReportLoadStats. If there is no record or no user,
            // nothing is sent.
            val result = buildReportLoadStats(map, store, timeService)
            if (result != null) {
                AnalyticsEvent(
                    "ReportsSuccess",
                    mapOf(
                        "LoadingTime" to result.elapsedMillis.toString(),
                        "TotalDays" to result.totalDays.toString(),
                        "ProjectsNotSynced" to result.projectNotSynced.toString(),
                        "Source" to result.selectionSource.toFilterSource().name,
                        "NumberOfUsersSelected" to result.numberOfUsers.toString(),
                        "NumberOfGroupsSelected" to result.numberOfGroups.toString(),
                        "NumberOfClientsSelected" to result.numbersOfClients.toString(),
                        "NumberOfProjectsSelected" to result.numberOfProjects.toString(),
                        "BillableFilterApplied" to when (result.billable) {
                            // A null billable filter is reported as Both.
                            null -> "Both"
                            true -> "Billable"
                            false -> "NonBillable"
                        }
                    )
                )
            } else {
                null
            }
        }
        is ReportEvent.ReportFailed -> {
            // Carries the same stats as a successful load, except the ProjectsNotSynced count.
            val result = buildReportLoadStats(map, store, timeService)
            if (result != null) {
                AnalyticsEvent(
                    "ReportsFailure",
                    mapOf(
                        "LoadingTime" to result.elapsedMillis.toString(),
                        "TotalDays" to result.totalDays.toString(),
                        "Source" to result.selectionSource.toFilterSource().name,
                        "NumberOfUsersSelected" to result.numberOfUsers.toString(),
                        "NumberOfGroupsSelected" to result.numberOfGroups.toString(),
                        "NumberOfClientsSelected" to result.numbersOfClients.toString(),
                        "NumberOfProjectsSelected" to result.numberOfProjects.toString(),
                        "BillableFilterApplied" to when (result.billable) {
                            null -> "Both"
                            true -> "Billable"
                            false -> "NonBillable"
                        }
                    )
                )
            } else {
                null
            }
        }
        is ReportEvent.OnNotNowTapped -> {
            AnalyticsEvent("MemberInviteNotInterested", emptyMap())
        }
        is ReportEvent.OnInviteMembersTapped -> {
            // Reports is chosen only when the top of the back stack is Reports. Anything else,
            // including an empty stack, counts as TeamFilter.
            val source = if (store.state.backStack.lastOrNull() is Destination.Reports) InviteSource.Reports else InviteSource.TeamFilter
            AnalyticsEvent("MemberInviteScreenOpened", mapOf("source" to source.name))
        }
        is ReportEvent.ReportSharingTapped -> {
            AnalyticsEvent("ReportsShareTapped", emptyMap())
        }
        is ReportEvent.ReportGenerated -> {
            AnalyticsEvent("ReportsShareGenerated", mapOf("FileType" to "pdf"))
        }
        is ReportEvent.ReportScreenshotCaptured -> {
            // Holds the class name of the captured exception, or the string "null" when there is
            // none.
            AnalyticsEvent("ReportScreenshotCaptured", mapOf("exception" to event.exception?.javaClass?.name.toString()))
        }
        ReportEvent.ShareScreenshotClicked -> {
            AnalyticsEvent("ShareScreenshotClicked", emptyMap())
        }
        else -> null
    }
)

/**
 * TimeEntryHandling actions report only time-entry updates. Every other action is read as a
 * context-menu choice for the selection found on the back stack.
 */
fun calendarContextMenuEvents(action: CalendarContextAction, store: Store2<AppState>): List<AnalyticsEvent> {
    return when (action) {
        is CalendarContextAction.TimeEntryHandling -> {
            when (action.currentAction) {
                is TimeEntryAction.TimeEntriesUpdated -> {
                    listOf(
                        AnalyticsEvent(
                            "TimeEntryChangedFromCalendar",
                            emptyMap()
                        )
                    )
                }
                else -> {
                    emptyList()
                }
            }
        }
        else -> {
            // mapNotNull invokes every Provider on the back stack before the first Selection is
            // taken, unlike firstNotNullOfOrNull elsewhere, which stops at the first match.
            when (val selection = store.state.backStack
                .mapNotNull { (it as? Provider)?.invoke() as? Selection }
                .firstOrNull()) {
                is Selection.Placeholder -> emptyList()
                is Selection.SelectedCalendarEvent -> {
                    // Only three actions map to calendar-event menu options. Any other action
                    // emits nothing.
                    val selection: EventMenuOption? = when (action) {
                        CalendarContextAction.CopyAsTimeEntry -> EventMenuOption.CopyAsTimeEntry
                        CalendarContextAction.Dismiss -> EventMenuOption.Dismiss
                        CalendarContextAction.StartFromCalendarEvent -> EventMenuOption.StartFromCalendarEvent
                        else -> null
                    }
                    selection?.let {
                        listOf(
                            AnalyticsEvent(
                                "CalendarEventContextualMenu",
                                mapOf(
                                    "SelectedOption" to it.toString()
                                )
                            )
                        )
                    } ?: emptyList()
                }
                is Selection.SelectedFitnessEntry -> emptyList()
                is Selection.SelectedTimeEntry -> when (selection.editableTimeEntry.isRunning) {
                    // For a running entry, each mapped option, Dismiss and Stop included, emits
                    // the menu event plus EditViewOpenedFromCalendar.
                    true -> {
                        val selection: RunningEntryMenuOption? = when (action) {
                            CalendarContextAction.DiscardEntry -> RunningEntryMenuOption.Discard
                            CalendarContextAction.DuplicateEntry -> RunningEntryMenuOption.Duplicate
                            CalendarContextAction.EditEntry -> RunningEntryMenuOption.Edit
                            CalendarContextAction.Dismiss -> RunningEntryMenuOption.Dismiss
                            CalendarContextAction.StopEntry -> RunningEntryMenuOption.Stop
                            else -> null
                        }
                        selection?.let {
                            listOf(
                                AnalyticsEvent(
                                    "CalendarRunningTimeEntryContextualMenu",
                                    mapOf(
                                        "SelectedOption" to it.toString()
                                    )
                                ),
                                AnalyticsEvent(
                                    "EditViewOpenedFromCalendar",
                                    emptyMap()
                                )
                            )
                        } ?: emptyList()
                    }
                    else -> {
                        // A stopped entry uses its own option set, with Delete and Continue in
                        // place of Discard and Stop. Here too, each mapped option adds
                        // EditViewOpenedFromCalendar.
                        val selection: ExistingEntryMenuOption? = when (action) {
                            CalendarContextAction.DeleteEntry -> ExistingEntryMenuOption.Delete
                            CalendarContextAction.DuplicateEntry -> ExistingEntryMenuOption.Duplicate
                            CalendarContextAction.EditEntry -> ExistingEntryMenuOption.Edit
                            CalendarContextAction.ContinueEntry -> ExistingEntryMenuOption.Continue
                            CalendarContextAction.Dismiss -> ExistingEntryMenuOption.Dismiss
                            else -> null
                        }
                        selection?.let {
                            listOf(
                                AnalyticsEvent(
                                    "CalendarExistingTimeEntryContextualMenu",
                                    mapOf(
                                        "SelectedOption" to it.toString()
                                    )
                                ),
                                AnalyticsEvent(
                                    "EditViewOpenedFromCalendar",
                                    emptyMap()
                                )
                            )
                        } ?: emptyList()
                    }
                }
                // Reached when no Provider on the back stack yields a Selection.
                null -> emptyList()
            }
        }
    }
}

/**
 * Covers the two favorite-creation paths and the success result. Success carries whether the new
 * favorite is public.
 */
fun favoriteEvents(action: AddFavoriteAction) = listOfNotNull(
    when (action) {
        is AddFavoriteAction.CreateFromEditableTimeEntry -> {
            AnalyticsEvent("AddFavoriteFromEditableTimeEntry", emptyMap())
        }
        is AddFavoriteAction.AddFromTimeEntry -> {
            AnalyticsEvent("AddFavoriteFromTimeEntry", emptyMap())
        }
        is AddFavoriteAction.FavoriteAdded -> {
            AnalyticsEvent("FavoriteSuccessfullyAdded", mapOf("IsPublic" to action.favorite.isPublic.toString()))
        }
        else -> null
    }
)

/**
 * The when over FavoriteAction has no else, so a new action subtype needs an explicit branch here,
 * even if that branch maps to null.
 */
fun favoritesListEvents(action: FavoriteAction, state: AppState) = listOfNotNull(
    when (action) {
        is FavoriteAction.AddFavoriteTapped -> {
            AnalyticsEvent("AddFavoriteClicked", emptyMap())
        }
        is FavoriteAction.EditFavoritesToggled -> {
            AnalyticsEvent("EditFavoritesToggled", emptyMap())
        }
        is FavoriteAction.FavoriteTapped -> {
            // A favorite that is not loaded or not found is reported as not public.
            val isPublic = state.favorites.loadedMapOrEmpty()[action.favoriteId]?.isPublic ?: false
            AnalyticsEvent("FavoriteClicked", mapOf("IsPublic" to isPublic.toString()))
        }
        is FavoriteAction.FixSyncError -> null
        is FavoriteAction.RemoveFavoriteClicked -> {
            AnalyticsEvent("RemoveFavoriteClicked", emptyMap())
        }
        is FavoriteAction.FavoriteSuccessfullyRemoved -> {
            AnalyticsEvent("FavoriteSuccessfullyRemoved", emptyMap())
        }
        is FavoriteAction.FavoriteSuccessfullyReverted -> null
        is FavoriteAction.DismissSyncErrorDialog -> null
        // These actions emit nothing; listOfNotNull turns the null into an empty list.
        FavoriteAction.EditSessionEnded -> null
        is FavoriteAction.TimeEntryHandling -> null
    }
)

/**
 * Uses the same ttgoal event names and source value as the goal branch in deletionEvents.
 */
fun goalEvents(action: GoalEditAction) = when (action) {
    is GoalEditAction.GoalCreated -> {
        listOf(
            AnalyticsEvent("ttgoal_created", mapOf("source" to "android"))
        )
    }
    is GoalEditAction.GoalDeleted -> {
        listOf(
            AnalyticsEvent("ttgoal_removed", mapOf("source" to "android"))
        )
    }
    else -> emptyList()
}

/**
 * The Logout here has the same name as the settings logout and is told apart by Source.
 */
fun tokenResetEvents(action: TokenResetAction) = listOfNotNull(
    when (action) {
        TokenResetAction.BackPressed ->
            AnalyticsEvent("TokenResetBackPressed", emptyMap())
        TokenResetAction.LoginTapped ->
            AnalyticsEvent("TokenResetLoginTapped", emptyMap())
        TokenResetAction.SignOutSuccessful ->
            AnalyticsEvent("Logout", mapOf("Source" to "TokenReset"))
        TokenResetAction.TokenResetSuccess ->
            AnalyticsEvent("TokenResetSuccess", emptyMap())
        is TokenResetAction.TokenResetFailed ->
            AnalyticsEvent(
                "TokenResetFailure", mapOf(
                    "Type" to action.error.javaClass.name,
                    "Message" to action.error.message.orEmpty()
                )
            )
        TokenResetAction.UnsyncedDataDetected ->
            AnalyticsEvent("TokenResetUnsyncedDataDetected", emptyMap())
        TokenResetAction.ViewAppeared ->
            AnalyticsEvent("TokenResetScreenShown", emptyMap())
        else -> null
    }
)

/**
 * A one-to-one mapping with no else, so a new ConfirmableAction needs a matching
 * PomodoroConfirmOption.
 */
private fun PomodoroState.ConfirmableAction.toConfirmOption() = when (this) {
    PomodoroState.ConfirmableAction.SkipBreakEarly -> PomodoroConfirmOption.SkipBreakEarly
    PomodoroState.ConfirmableAction.StopRoundEarly -> PomodoroConfirmOption.StopRoundEarly
    PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry -> PomodoroConfirmOption.OverrideRegularRunningTimeEntry
}

/**
 * Initial and RetryButton both report as Initial, so the Source parameter cannot tell a retry from
 * a first load. ResetButton maps to FilterReset.
 */
private fun FilterSource.toFilterSource() = when (this) {
    FilterSource.Initial, FilterSource.RetryButton -> FilterSourceType.Initial
    FilterSource.GroupSelectionEntity -> FilterSourceType.GroupSelectionEntity
    FilterSource.ClientFilter -> FilterSourceType.ClientsFilter
    FilterSource.ProjectFilter -> FilterSourceType.ProjectsFilter
    FilterSource.BillableFilter -> FilterSourceType.BillableFilter
    FilterSource.TeamFilter -> FilterSourceType.TeamFilter
    FilterSource.Calendar -> FilterSourceType.Calendar
    FilterSource.ResetButton -> FilterSourceType.FilterReset
}
