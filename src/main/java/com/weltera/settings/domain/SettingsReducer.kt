/*
 * Turns each SettingsAction into a new SettingsState plus the effects to run, inside one
 * exhaustive when. Most branches do one of three things: change preferences through
 * updatePreferences, push a Destination onto backStack, or start an effect built by an injected
 * factory whose outcome comes back as another SettingsAction. The permission, share, feedback,
 * deletion and Health Connect flows keep flags, pending requests and Loadable values in
 * localState. One action raises a flag or sets Loading, and a later action lowers it or records
 * the result. Team loading runs through the injected TeamReducer, pulled back onto this state,
 * both for wrapped team actions and for the loads that workspace actions start.
 */
package com.weltera.settings.domain

import app.destination.Destination
import app.settings.HealthConnectAction
import app.settings.SettingsAction
import app.settings.SettingsState
import app.team.TeamAction
import app.team.TeamReducer
import app.team.TeamState
import app.timeentry2.UserPreferences
import com.weltera.common.feature.domain.CheckUnsyncedDataEffect
import com.weltera.common.feature.domain.SignOutEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.komposable.extensions.pullback
import com.weltera.models.domain.HealthConnectInfo
import com.weltera.models.domain.SyncReason
import com.weltera.settings.domain.effects.CalendarPermissionRequestedEffect
import com.weltera.settings.domain.effects.ClearOnboardingFlagsEffect
import com.weltera.settings.domain.effects.FetchOrganizationPlanDataEffect
import com.weltera.settings.domain.effects.ForceUserRatingTriggerEffect
import com.weltera.settings.domain.effects.ResetUserRatingStorageEffect
import com.weltera.settings.domain.effects.SendFeedbackEffect
import com.weltera.settings.domain.effects.SetNoWorkspaceErrorStateEffect
import com.weltera.settings.domain.effects.SetTokenResetErrorStateEffect
import com.weltera.settings.domain.effects.ToggleExternalCalendarIntegrationEffect
import com.weltera.settings.domain.effects.TriggerCalendarSyncIfNecessary
import com.weltera.settings.domain.effects.TryToAttachLogEffect
import com.weltera.settings.domain.effects.UpdateUserEffect
import com.weltera.settings.domain.effects.UpdateUserPreferencesEffect
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import loadable.Loadable
import settings.effects.DeleteAccountEffect

/**
 * Settings screens: preference changes are written to state and saved through
 * UpdateUserPreferencesEffect, profile changes through UpdateUserEffect, and the remaining taps
 * either move the back stack or start their own effect.
 */
@Singleton
class SettingsReducer @Inject constructor(
    private val signOutEffectFactory: SignOutEffect.Factory,
    private val updateUserEffectFactory: UpdateUserEffect.Factory,
    private val sendFeedbackEffectFactory: SendFeedbackEffect.Factory,
    private val updateUserPreferencesEffectFactory: UpdateUserPreferencesEffect.Factory,
    private val fetchOrganizationPlanDataEffectFactory: FetchOrganizationPlanDataEffect.Factory,
    private val calendarPermissionRequestedEffect: CalendarPermissionRequestedEffect,
    private val setNoWorkspaceErrorStateEffect: SetNoWorkspaceErrorStateEffect,
    private val setTokenResetErrorStateEffect: SetTokenResetErrorStateEffect,
    private val checkUnsyncedDataEffectFactory: CheckUnsyncedDataEffect.Factory,
    private val clearOnboardingFlagsEffect: ClearOnboardingFlagsEffect,
    private val syncController: SyncController,
    private val forceUserRatingTriggerEffect: ForceUserRatingTriggerEffect,
    private val resetUserRatingStorageEffect: ResetUserRatingStorageEffect,
    private val tryToAttachLogEffectFactory: TryToAttachLogEffect.Factory,
    private val toggleExternalCalendarIntegrationFactory: ToggleExternalCalendarIntegrationEffect.Factory,
    private val triggerCalendarSyncIfNecessary: TriggerCalendarSyncIfNecessary,
    private val deleteAccountEffectFactory: DeleteAccountEffect.Factory,
    teamReducer: TeamReducer
) : Reducer<SettingsState, SettingsAction> {

    /**
     * The team's loading, on the settings state's workspaces, organizations and teams; only the
     * load requests go back into the settings state (the teams come in through the app's team
     * subscription).
     */
    private val teamReducer: Reducer<SettingsState, SettingsAction> = teamReducer.pullback(
        { state: SettingsState ->
            TeamState(
                state.workspaces,
                state.organizations,
                state.teamMembers,
                state.userGroups,
                state.localState.loadTeamDataRequest
            )
        },
        { action: SettingsAction -> (action as? SettingsAction.TeamActionWrapper)?.action },
        { state: SettingsState, team: TeamState ->
            state.copy(localState = state.localState.copy(loadTeamDataRequest = team.loadTeamDataRequest))
        },
        SettingsAction::TeamActionWrapper
    )

    /**
     * The when has no else branch, so adding a SettingsAction subtype will not compile until it
     * gets a branch here. Branches that only change state use mutateWithoutEffects. Branches that
     * also start work call mutate and then return effectOf(...).
     */
    override fun reduce(
        state: Mutable<SettingsState>,
        action: SettingsAction
    ): List<Effect<SettingsAction>> =
        when (action) {
            is SettingsAction.UserPreferencesUpdated -> state.mutateWithoutEffects {
                // Stores preferences handed in from outside as a whole. Unlike the branches below,
                // it starts no UpdateUserPreferencesEffect.
                copy(userPreferences = action.userPreferences)
            }

            // Preferences
            SettingsAction.Use24HourClockToggled -> state.updatePreferences(ToggleTwentyFourHourClock)
            is SettingsAction.DateFormatSelected -> state.updatePreferences { copy(dateFormat = action.format) }
            is SettingsAction.DurationFormatSelected -> state.updatePreferences { copy(durationFormat = action.format) }
            is SettingsAction.FirstDayOfWeekSelected -> state.updatePreferences { copy(firstDayOfTheWeek = action.day) }
            // Named transforms are passed as they are, and the lambda branches build their change
            // inline. Both kinds go the same way through updatePreferences, which writes state and
            // starts the save.
            SettingsAction.GroupSimilarEntriesToggled -> state.updatePreferences(ToggleGroupSimilarTimeEntriesEnabled)
            SettingsAction.CellSwipeActionsToggled -> state.updatePreferences(ToggleCellSwipeActions)
            SettingsAction.ShowSuggestionsToggled -> state.updatePreferences(ToggleShowSuggestionsEnabled)
            SettingsAction.HideSuggestionsTapped -> state.updatePreferences(DisableShowSuggestions)
            is SettingsAction.SmartAlertsOptionToggled -> state.updatePreferences { copy(smartAlertsOption = action.option) }
            is SettingsAction.CalendarIntegrationToggled -> state.updatePreferences(ToggleCalendarIdInPreferences(action))
            // The lambda reads the flag from its receiver, so it flips whichever preferences it is
            // applied to rather than a value captured here.
            SettingsAction.TimeEntryInvitationsNotificationToggled -> state.updatePreferences {
                copy(timeEntryInvitationsNotificationEnabled = !timeEntryInvitationsNotificationEnabled)
            }
            // Switching on needs the notification permission, so this goes through
            // updateNotificationPreference with a getter for the current flag and the toggle to
            // apply.
            SettingsAction.RunningTimerNotificationToggled ->
                state.updateNotificationPreference(action, { runningTimerNotificationEnabled }, ToggleRunningTimerNotificationEnabled)
            SettingsAction.StoppedTimerNotificationToggled ->
                state.updateNotificationPreference(action, { stoppedTimerNotificationEnabled }, ToggleStoppedTimerNotificationEnabled)
            is SettingsAction.ThemeModeSelected -> state.updatePreferences { copy(themeMode = action.mode) }
            SettingsAction.HapticFeedbackToggled -> state.updatePreferences(ToggleHapticFeedback)
            SettingsAction.PomodoroAutoStartBreaksToggled -> state.updatePreferences(TogglePomodoroAutoStartBreaks)
            SettingsAction.PomodoroAutoStartFocusToggled -> state.updatePreferences(TogglePomodoroAutoStartSessions)
            is SettingsAction.PomodoroBreakDurationSet -> state.updatePreferences(SelectPomodoroBreakDuration(action))
            is SettingsAction.PomodoroLongerBreakDurationSet -> state.updatePreferences {
                copy(pomodoroLongerBreakDuration = action.duration)
            }
            is SettingsAction.PomodoroRoundsBeforeLongerBreakSet -> state.updatePreferences {
                copy(pomodoroRoundsBeforeLongerBreak = action.rounds)
            }
            SettingsAction.PomodoroSessionStartSoundToggled -> state.updatePreferences {
                copy(pomodoroSessionStartSoundEnabled = !pomodoroSessionStartSoundEnabled)
            }
            SettingsAction.PomodoroCountdownTimerToggled -> state.updatePreferences(TogglePomodoroCountdownTimer)
            is SettingsAction.PomodoroFocusDurationSet -> state.updatePreferences(SelectPomodoroFocusDuration(action))
            // This uses the same permission check as the running-timer and stopped-timer toggles,
            // here with the pomodoro notification flag.
            SettingsAction.PomodoroNotificationsToggled ->
                state.updateNotificationPreference(action, { pomodoroNotificationsEnabled }, TogglePomodoroNotifications)
            SettingsAction.PomodoroPreventScreenLockToggled -> state.updatePreferences(TogglePomodoroPreventScreenLockEnabled)
            SettingsAction.PomodoroBreakStartSoundToggled -> state.updatePreferences {
                copy(pomodoroBreakStartSoundEnabled = !pomodoroBreakStartSoundEnabled)
            }
            is SettingsAction.PomodoroFocusTimeSelected -> state.updatePreferences { copy(pomodoroFocusSound = action.time) }
            is SettingsAction.TrackBreaksAsTimeEntries -> state.updatePreferences {
                copy(pomodoroTrackBreakAsTimeEntry = action.enabled)
            }
            is SettingsAction.PomodoroBreakProjectSelected -> state.updatePreferences { copy(pomodoroBreakProject = action.project) }
            is SettingsAction.PomodoroBreakTagSelected -> state.updatePreferences { copy(pomodoroBreakTag = action.tag) }
            SettingsAction.PomodoroGlobalSoundsToggled -> state.updatePreferences {
                copy(pomodoroGlobalSoundEnabled = !pomodoroGlobalSoundEnabled)
            }
            is SettingsAction.HealthConnectActivityToggled -> state.updatePreferences {
                // Toggles membership. With categories {a, b}, tapping b leaves {a} and tapping c
                // gives {a, b, c}. The membership check also keeps an activity from being added
                // twice.
                val categories = enabledHealthConnectActivityCategories
                copy(
                    enabledHealthConnectActivityCategories =
                        if (action.activity in categories) categories - action.activity else categories + action.activity
                )
            }
            is SettingsAction.DefaultHealthConnectProjectSelected -> state.updatePreferences {
                copy(defaultHealthConnectProject = action.project)
            }
            is SettingsAction.DefaultHealthConnectTagSelected -> state.updatePreferences {
                copy(defaultHealthConnectTag = action.tag)
            }
            is SettingsAction.PromptRunningTimeEntryOverrideModeSelected -> state.updatePreferences {
                copy(promptRunningTimeEntryOverrideMode = action.mode)
            }
            SettingsAction.ShowQrScannerToggled -> state.updatePreferences { copy(showQRScanner = !showQRScanner) }
            is SettingsAction.TimeEntryDisplayStyleSelected -> state.updatePreferences {
                copy(timeEntryItemDisplayStyle = action.style)
            }
            SettingsAction.ShowAllEntriesToggled -> state.updatePreferences { copy(showAllEntries = !showAllEntries) }
            SettingsAction.ShowGoalsToggled -> state.updatePreferences { copy(showGoalsEnabled = !showGoalsEnabled) }
            // Only ever switches goals off, so a second tap changes nothing, unlike
            // ShowGoalsToggled just above.
            SettingsAction.HideGoalsTapped -> state.updatePreferences { copy(showGoalsEnabled = false) }

            // Calendar
            SettingsAction.CalendarAccessToggled -> {
                val currentState = state.currentState()
                // The cases are tried in order. With the permission granted, the integration flag
                // just flips. Without it, a count of 0 sets shouldRequestCalendarPermission and
                // runs CalendarPermissionRequestedEffect, while a count of 1 or more sets
                // shouldOpenAppSettings and starts nothing.
                when {
                    currentState.calendarPermissionWasGranted -> state.updatePreferences {
                        copy(calendarIntegrationEnabled = !calendarIntegrationEnabled)
                    }
                    // The system prompt is asked for once; after that only the app settings can
                    // grant the permission.
                    currentState.calendarPermissionRequestsCount <= 0 -> {
                        // Uses mutate rather than mutateWithoutEffects because this case returns
                        // the effect on the next line.
                        state.mutate { copy(localState = localState.copy(shouldRequestCalendarPermission = true)) }
                        effectOf(calendarPermissionRequestedEffect)
                    }
                    else -> state.mutateWithoutEffects {
                        // This reducer never changes calendarPermissionRequestsCount itself, so
                        // once the count is above zero every tap without the permission lands
                        // here.
                        copy(localState = localState.copy(shouldOpenAppSettings = true))
                    }
                }
            }
            is SettingsAction.CalendarPermissionGranted -> state.mutateWithoutEffects {
                // Clears the request flag whether or not the answer was a grant.
                // calendarIntegrationEnabled is not switched on here, so a later tap does that.
                copy(
                    calendarPermissionWasGranted = action.granted,
                    localState = localState.copy(shouldRequestCalendarPermission = false)
                )
            }
            SettingsAction.AppSettingsOpened -> state.mutateWithoutEffects {
                // Lowers the flag raised by the third calendar case, so only another tap raises it
                // again.
                copy(localState = localState.copy(shouldOpenAppSettings = false))
            }
            is SettingsAction.ExternalCalendarIntegrationToggled ->
                effectOf(toggleExternalCalendarIntegrationFactory.create(action.calendarId))
            // Only starts the calendar sync check and changes no state.
            SettingsAction.ExternalCalendarSelectionSavedLocally -> effectOf(triggerCalendarSyncIfNecessary)
            SettingsAction.CalendarSettingsViewAppeared -> noEffect()

            // Notifications and alarms permissions
            is SettingsAction.NotificationPermissionReceived -> state.mutateWithoutEffects {
                // On a grant the follow-up action stays for the screen to send again; a refusal
                // drops it.
                copy(
                    notificationPermissionWasGranted = action.granted,
                    localState = localState.copy(
                        shouldRequestNotificationPermission = false,
                        followUpActionWhenReceivingNotificationPermission =
                            if (action.granted) localState.followUpActionWhenReceivingNotificationPermission else null
                    )
                )
            }
            // Clears the kept action once it has fired, so the follow-up is not sent a second
            // time.
            SettingsAction.NotificationFollowUpFired -> state.mutateWithoutEffects {
                copy(localState = localState.copy(followUpActionWhenReceivingNotificationPermission = null))
            }
            is SettingsAction.ExactAlarmsPermissionReceived -> state.mutateWithoutEffects {
                // Stores the exact-alarm answer and clears the request flag. Unlike the
                // notification flow, this one keeps no follow-up action.
                copy(
                    scheduleExactAlarmsPermissionWasGranted = action.granted,
                    localState = localState.copy(shouldRequestScheduleExactAlarmsPermission = false)
                )
            }

            // User
            // The workspace page lists the default workspace's members, so the chosen one's team is loaded too.
            is SettingsAction.WorkspaceSelected ->
                updateUser(state.currentState().user.copy(defaultWorkspaceId = action.workspaceId)) +
                    teamReducer.reduce(state, SettingsAction.TeamActionWrapper(TeamAction.LoadTeam(action.workspaceId, forceRefresh = false)))
            is SettingsAction.UserEmailUpdated -> updateUser(state.currentState().user.copy(email = action.email))
            is SettingsAction.UserNameUpdated -> updateUser(state.currentState().user.copy(name = action.name))
            // User changes are pushed by a sync with reason UserUpdated, not by an effect of their
            // own.
            SettingsAction.UserUpdated -> syncController.syncEffect(SyncReason.UserUpdated)
            is SettingsAction.OrganizationSelected -> noEffect()

            // Sign out
            SettingsAction.SignOutTapped -> effectOf(
                checkUnsyncedDataEffectFactory.create<SettingsAction>(
                    SettingsAction.UnsyncedDataDetected,
                    SettingsAction.SignOut
                )
            )
            // This is one of the two outcomes given to the unsynced-data check. It only shows the
            // warning, and signing out waits for SignOut.
            SettingsAction.UnsyncedDataDetected -> state.mutateWithoutEffects {
                copy(localState = localState.copy(showUnsyncedDataWarning = true))
            }
            // Closes the warning without signing out, and nothing further happens until SignOut
            // arrives.
            SettingsAction.UnsyncedDataWarningDismissed -> state.mutateWithoutEffects {
                copy(localState = localState.copy(showUnsyncedDataWarning = false))
            }
            SettingsAction.SignOut -> {
                // Hides the warning before the sign-out effect starts. The effect is built with
                // SignOutCompleted(true), as after account deletion.
                state.mutate { copy(localState = localState.copy(showUnsyncedDataWarning = false)) }
                effectOf(signOutEffectFactory.create(SettingsAction.SignOutCompleted(true)))
            }
            is SettingsAction.SignOutCompleted -> noEffect()

            // Feedback
            is SettingsAction.SubmitFeedback ->
                if (action.attachLogs) {
                    // With logs, only the log effect starts and no Loading state is set.
                    // sendFeedback, used on the other path and for FeedbackMessageSet, is what
                    // sets Loading and starts the send.
                    effectOf(tryToAttachLogEffectFactory.create(action.message))
                } else {
                    // Without logs, the message is sent at once and the request goes to Loading.
                    state.sendFeedback(action.message)
                }
            // The log uri has no way to the feedback endpoint; the message is sent as it is.
            is SettingsAction.FeedbackMessageSet -> state.sendFeedback(action.message)
            is SettingsAction.FeedbackMessageChanged -> noEffect()
            // Feedback results are kept in one Loadable: Loaded on success, Error on failure and
            // Uninitialized once dismissed.
            SettingsAction.FeedbackSent -> state.mutateWithoutEffects(UpdateSendFeedbackRequestState(Loadable.Loaded(Unit)))
            is SettingsAction.SendFeedbackErrorSet -> state.mutateWithoutEffects(
                UpdateSendFeedbackRequestState(Loadable.Error(action.error as? Exception ?: Exception(action.error)))
            )
            // Dismissal returns the request to Uninitialized, so the next submit starts from the
            // same state as the first one did.
            SettingsAction.DismissFeedback -> state.mutateWithoutEffects(UpdateSendFeedbackRequestState(Loadable.Uninitialized))

            // Navigation
            SettingsAction.OpenPomodoroSettingsTapped -> state.navigateTo(Destination.PomodoroSettings)
            SettingsAction.OpenWorkspaceSettingsTapped -> state.navigateTo(Destination.WorkspaceSettings)
            SettingsAction.OpenCalendarSettingsTapped -> state.navigateTo(Destination.CalendarSettings)
            // Each Open...Tapped branch only pushes a destination. No effect or data load starts
            // with it.
            SettingsAction.OpenHealthConnectSettingsTapped -> state.navigateTo(Destination.HealthConnectSettings)
            is SettingsAction.SelectionDialogOpened -> state.navigateTo(Destination.SettingsDialog(action.setting))
            is SettingsAction.TextDialogOpened -> state.navigateTo(Destination.SettingsTextPicker(action.setting))
            is SettingsAction.DurationDialogOpened ->
                (action.setting as? app.timeentry2.SettingsDestination.SettingsItem)
                    ?.let { state.navigateTo(Destination.SettingsCustomizableDurationSelection(it)) }
                    ?: noEffect()
            SettingsAction.OpenAboutTapped -> state.navigateTo(Destination.About)
            SettingsAction.OpenDeleteAccountPageTapped -> state.navigateTo(Destination.DeleteAccount)
            SettingsAction.OpenBreaksAsEntriesSettingsTapped -> state.navigateTo(Destination.PomodoroBreaksSettings)
            SettingsAction.OpenBreaksProjectPickerTapped -> state.navigateTo(Destination.PomodoroBreaksProjectSettings)
            SettingsAction.OpenBreaksTagPickerTapped -> state.navigateTo(Destination.PomodoroBreaksTagSettings)
            SettingsAction.OpenDefaultHealthConnectProjectPickerTapped ->
                state.navigateTo(Destination.DefaultHealthConnectProjectSettings)
            SettingsAction.OpenDefaultTagProjectPickerTapped -> state.navigateTo(Destination.DefaultHealthConnectTagSettings)
            SettingsAction.OpenRunningTimeEntryOverrideOptionsTapped ->
                state.navigateTo(Destination.PromptRunningTimeEntryModeSettings)
            // With no default workspace, the tap is dropped with no navigation and no effect.
            SettingsAction.OpenWorkspacePlanTapped ->
                state.currentState().user.defaultWorkspaceId
                    ?.let { state.navigateTo(Destination.WorkspacePlan(it)) }
                    ?: noEffect()
            SettingsAction.NavigateUpTapped -> state.mutateWithoutEffects { popBackStack() }
            SettingsAction.SettingsActionObject -> noEffect()

            // External locations
            SettingsAction.OpenPrivacyPolicyTapped -> state.mutateWithoutEffects(ShowPrivacyPolicyLocation)
            // These branches set a location in state through named mutations and start nothing
            // themselves.
            SettingsAction.OpenTermsOfServiceTapped -> state.mutateWithoutEffects(ShowTermsOfServiceLocation)
            SettingsAction.OpenLicencesTapped -> state.mutateWithoutEffects(ShowLicenceLocation)
            SettingsAction.OpenHelpTapped -> state.mutateWithoutEffects(ShowHelpLocation)
            SettingsAction.OpenProductivityBlogTapped -> state.mutateWithoutEffects(ShowBlogLocation)
            SettingsAction.OpenWorkspaceSettingsOnWebTapped -> noEffect()

            // Plans
            is SettingsAction.OrganizationPlanUpdated -> state.mutateWithoutEffects(UpdateOrganizationPlanState(action))
            // Both screens show the plan of the default workspace's organization.
            SettingsAction.SettingsViewAppeared,
            SettingsAction.WorkspacePlanViewAppeared -> {
                val currentState = state.currentState()
                // Follows the default workspace id to its workspace and then to its organization,
                // and any missing link gives null. For example, a defaultWorkspaceId absent from
                // workspaces, or a workspace whose organizationId is not in organizations, both
                // end with no fetch.
                val organization = currentState.user.defaultWorkspaceId
                    ?.let { currentState.workspaces[it] }
                    ?.let { currentState.organizations[it.organizationId] }
                // The fetch effect is built from the same state snapshot read above, so it sees
                // the plans as they were on appearance.
                if (organization == null) noEffect() else effectOf(fetchPlanData(currentState, organization))
            }

            // Debug and rating tools
            SettingsAction.NoWorkspaceErrorStateSet -> effectOf(setNoWorkspaceErrorStateEffect)
            // The debug and rating actions change no state here, and all their work is in the
            // prebuilt effects.
            SettingsAction.TokenResetErrorStateSet -> effectOf(setTokenResetErrorStateEffect)
            SettingsAction.ClearOnboardingFlags -> effectOf(clearOnboardingFlagsEffect)
            SettingsAction.ResetRatingViewStorage -> effectOf(resetUserRatingStorageEffect)
            SettingsAction.TriggerRatingView -> effectOf(forceUserRatingTriggerEffect)
            // Raises a one-shot share flag, which TogglTrackRecommended lowers again.
            SettingsAction.RecommendTogglTrack -> state.mutateWithoutEffects {
                copy(localState = localState.copy(shouldShareTogglUrl = true))
            }
            SettingsAction.TogglTrackRecommended -> state.mutateWithoutEffects {
                copy(localState = localState.copy(shouldShareTogglUrl = false))
            }

            // Account deletion
            is SettingsAction.DeleteAccountTappedWithFeedback -> state.mutateWithoutEffects {
                // A non-null answer means a deletion is waiting for confirmation, and cancelling
                // sets it back to null.
                copy(localState = localState.copy(confirmAccountDeletionAnswer = action.feedback))
            }
            SettingsAction.AccountDeletionCancelled -> state.mutateWithoutEffects {
                copy(localState = localState.copy(confirmAccountDeletionAnswer = null))
            }
            is SettingsAction.AccountDeletionCommitted -> {
                state.mutate {
                    // The pending answer is cleared and the request set to Loading in one copy,
                    // before the deletion effect starts.
                    copy(localState = localState.copy(confirmAccountDeletionAnswer = null, deleteAccountRequest = Loadable.Loading))
                }
                effectOf(deleteAccountEffectFactory.create(action.committed))
            }
            // The account is gone on the server, so the app signs out as a sign-out does.
            SettingsAction.AccountDeleted -> {
                // The request is marked Loaded before the sign-out effect starts.
                state.mutate {
                    copy(localState = localState.copy(deleteAccountRequest = Loadable.Loaded(Unit)))
                }
                // Uses the same sign-out effect and completion action as the SignOut branch.
                effectOf(signOutEffectFactory.create(SettingsAction.SignOutCompleted(true)))
            }
            is SettingsAction.AccountDeletionFailed -> state.mutateWithoutEffects {
                // An error that is already an Exception is kept as it is. Anything else is wrapped
                // in a new Exception so that Loadable.Error can hold it.
                val error = action.error as? Exception ?: Exception(action.error)
                copy(localState = localState.copy(deleteAccountRequest = Loadable.Error(error)))
            }
            // Goes back to Uninitialized, the state before any deletion was committed, so the
            // deletion can be started again.
            SettingsAction.TryAgainAfterDeletionFailure -> state.mutateWithoutEffects {
                copy(localState = localState.copy(deleteAccountRequest = Loadable.Uninitialized))
            }

            // Health Connect
            SettingsAction.BackFromHealthConnectAppPage -> state.mutateWithoutEffects {
                // A new random UUID is written each time, so the signal changes even when nothing
                // else in the state does.
                copy(reloadHealthConnectSignal = UUID.randomUUID())
            }
            SettingsAction.HealthConnectActionHandled -> state.mutateWithoutEffects {
                // Clears the pending Health Connect request once it has been dealt with, so it is
                // not carried out again.
                copy(localState = localState.copy(healthConnectAction = null))
            }
            // New permissions: the Health Connect subscription reads the permissions and records again.
            is SettingsAction.HealthConnectPermissionsChanged -> state.mutateWithoutEffects {
                copy(reloadHealthConnectSignal = UUID.randomUUID())
            }
            // Changes no state. A healthConnectAction set to OpenAppStore stays until
            // HealthConnectActionHandled clears it.
            SettingsAction.NoAppStoreForHealthConnect -> noEffect()
            // On asks Health Connect for the permissions (or its store page, when it is not
            // installed); off revokes what was granted.
            SettingsAction.HealthConnectToggled -> state.mutateWithoutEffects {
                // The first match wins. Any HealthConnectInfo value that fits none of the three
                // cases leaves healthConnectAction null, so no request is made.
                val healthConnectAction = when {
                    healthConnectInfo.isInstalledAndHavePermissions() -> HealthConnectAction.RevokePermissions
                    healthConnectInfo is HealthConnectInfo.Installed -> HealthConnectAction.RequestPermissions
                    healthConnectInfo == HealthConnectInfo.NotInstalled -> HealthConnectAction.OpenAppStore
                    else -> null
                }
                copy(localState = localState.copy(healthConnectAction = healthConnectAction))
            }

            // Handled elsewhere or with no state of their own here
            is SettingsAction.FirstTabSelected -> noEffect()
            is SettingsAction.FirstTabUpdated -> state.mutateWithoutEffects { copy(rootTabPreference = action.tab) }
            is SettingsAction.NewSettingsItemSeen -> noEffect()
            // These taps are accepted here with no state change and no effect.
            SettingsAction.AccountSettingsTapped -> noEffect()
            SettingsAction.SendUsageLogsTapped -> noEffect()
            // The workspace page lists the default workspace's members: its team is loaded once.
            SettingsAction.WorkspacePageOpened -> state.currentState().user.defaultWorkspaceId?.let { workspaceId ->
                teamReducer.reduce(state, SettingsAction.TeamActionWrapper(TeamAction.LoadTeam(workspaceId, forceRefresh = false)))
            } ?: noEffect()
            // Invitations are not handled in this reducer, and the tap starts nothing here.
            SettingsAction.InviteToWorkspaceTapped -> noEffect()
            is SettingsAction.TeamActionWrapper -> teamReducer.reduce(state, action)
        }

    /**
     * Writes the changed preferences to state and saves exactly that value.
     */
    private fun Mutable<SettingsState>.updatePreferences(
        transform: UserPreferences.() -> UserPreferences
    ): List<Effect<SettingsAction>> {
        // Computes the new preferences once from the current state. The effect factory is handed
        // the transform itself, not this computed value.
        val userPreferences = currentState().userPreferences.transform()
        // Uses mutate rather than mutateWithoutEffects because the save effect is returned on the
        // next line.
        mutate { copy(userPreferences = userPreferences) }
        return effectOf(updateUserPreferencesEffectFactory.create(transform))
    }

    /**
     * Turning a notification on without the permission asks for it first and keeps the action to
     * send again once granted; turning it off never needs the permission.
     */
    private fun Mutable<SettingsState>.updateNotificationPreference(
        action: SettingsAction,
        isEnabled: UserPreferences.() -> Boolean,
        toggle: UserPreferences.() -> UserPreferences
    ): List<Effect<SettingsAction>> {
        val currentState = currentState()
        // If the notification is off and the permission is not granted, the request flag is
        // raised, the action is kept and nothing is saved. If it is on, it is switched off and
        // saved even without the permission. If the permission is granted, it is toggled and saved
        // at once.
        if (!currentState.userPreferences.isEnabled() && !currentState.notificationPermissionWasGranted) {
            // Returns without saving. The preference stays as it was until the kept action is sent
            // again after a grant.
            return mutateWithoutEffects {
                copy(
                    localState = localState.copy(
                        shouldRequestNotificationPermission = true,
                        followUpActionWhenReceivingNotificationPermission = action
                    )
                )
            }
        }
        // Every other combination toggles and saves like a plain preference.
        return updatePreferences(toggle)
    }

    /**
     * Saves a copy of the current user with one field changed. The user in state is not touched
     * here.
     */
    private fun updateUser(newUser: app.timeentry2.User): List<Effect<SettingsAction>> =
        effectOf(updateUserEffectFactory.create(newUser))

    private fun Mutable<SettingsState>.sendFeedback(message: String): List<Effect<SettingsAction>> {
        // Loading is set before the effect is built. The effect gets the user and preferences read
        // after that change, along with the message.
        mutate(UpdateSendFeedbackRequestState(Loadable.Loading))
        val currentState = currentState()
        return effectOf(sendFeedbackEffectFactory.create(currentState.user, currentState.userPreferences, message))
    }

    /**
     * Appends with no duplicate check, so tapping the same entry twice leaves that destination on
     * the stack twice.
     */
    private fun Mutable<SettingsState>.navigateTo(destination: Destination): List<Effect<SettingsAction>> =
        mutateWithoutEffects { copy(backStack = backStack + destination) }

    /**
     * Gives the effect the plan and subscription maps already in state, together with the
     * organization chosen by the appearance branch.
     */
    private fun fetchPlanData(
        state: SettingsState,
        organization: app.timeentry2.Organization
    ): Effect<SettingsAction> =
        fetchOrganizationPlanDataEffectFactory.create(
            state.organizationsPlans,
            state.organizationsSubscriptions,
            organization
        )
}
