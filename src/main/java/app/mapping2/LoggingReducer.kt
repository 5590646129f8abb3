/*
 * Wraps the app's root reducer so that every AppAction is turned into a one-line, readable message
 * and written to the Timber debug log before the action is passed on. reduce picks a describer for
 * each action family. Most families delegate to describe-style helpers imported from their feature
 * packages. The reports, onboarding and access-restriction families, and the simpler top-level
 * actions, are spelled out inline here. Three private extensions at the bottom handle the
 * time-entries log, scan and start/edit actions nested in the timer wrapper. The wrapper keeps no
 * mutable state: after logging, the store and action go to the inner reducer as they are, and its
 * effects come back unchanged.
 */
package app.mapping2

import addedit.goal.GoalEditActionText
import app.action.AppAction
import app.action.AppState
import app.autocomplete.describe as describeAutocomplete
import app.effects2.Restriction
import app.favorites.StartEditActionLabels
import app.favorites2.describe as describeFavoriteAction
import app.calendar.CalendarActionDescriptions
import app.frozen.state.FrozenActionText
import app.goals.describe as describeGoal
import app.inappreview.describe as describeInAppReview
import app.invites2.describe as describeInvite
import app.project.effects.describe as describeProject
import app.rating.toAnalyticsName
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import app.reports2.ReportEvent
import app.state.StateDescriptions
import app.state3.toDescription
import app.team.describe as describeTeam
import app.timeentry.TimeEntryEditAction
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry3.describe as describeTimeEntry
import app.timer2.Action
import app.tokenreset.describe as describeTokenReset
import appupdate.checkGoToWebsiteTapped
import authentication.ActionDescriptions
import com.weltera.timer.pomodoro.domain.describe as describePomodoro
import common.Identifier
import goals.congratulations.describeAction as describeCongratulations
import onboarding.OnboardingAction
import onboarding.OnboardingActionText
import onboarding2.describe as describeGettingStarted
import goal.deletion.describe as describePendingDeletion
import qrscan.ScanAction
import restriction.workspace.domain.toLabel
import suggestions.describe as describeSuggestion
import timber.log.Timber
import timelog.LogAction
import timer.favorite.add.describe as describeFavoriteAddAction
import ui.Redaction
import app.settings.describeSettingsEvent

/**
 * Decorator over an AppReducer that satisfies the same Reducer<AppState, AppAction> contract, so
 * it can stand wherever the inner reducer stood while adding a debug log line per action.
 */
class LoggingReducer(innerReducer: AppReducer) :
    Reducer<AppState, AppAction> {

    /**
     * Typed as the general Reducer; reduce forwards each action to it exactly once, after logging,
     * and returns its effects as they are.
     */
    val innerReducer: Reducer<AppState, AppAction> = innerReducer

    /**
     * Embedded in the log tag set at the start of each reduce call, so every message carries it,
     * for example as "LoggingReducer(7.6.1)".
     */
    val version = "7.6.1"

    /**
     * Builds the message with one when expression over the action, logs it, then delegates.
     * Because the when is used as a value and has no else branch, adding a new AppAction subtype
     * fails to compile until a description is added here. The same holds for the nested whens
     * below. The message is built before the inner reducer runs, so it reaches the log even if
     * that reducer throws. If a describer throws, the inner reducer is never called for that
     * action.
     */
    override fun reduce(state: Store<AppState, AppAction>, action: AppAction): List<Effect<AppAction>> {
        // Timber.tag applies to the next Timber call made on this thread, which is meant to be the
        // Timber.d below. Any Timber logging done inside the describers called in between would
        // receive the tag first.
        Timber.tag("LoggingReducer($version)")
        // Each branch evaluates to a String; the branches for nested families such as timer,
        // reports and onboarding are themselves when expressions over the wrapped action.
        val message = when (action) {
            is AppAction.AuthenticationActionWrapper -> {
                // What detail an authentication action contributes is decided entirely by
                // ActionDescriptions, not here.
                ActionDescriptions.describe(action.action)
            }
            is AppAction.TimerActionWrapper -> {
                // Binding the wrapped action to timerAction lets each branch smart-cast it.
                // Branches that call .describe() without an alias resolve to the private
                // extensions at the bottom of this class when the receiver type matches. The
                // others use describers imported under aliases, which keeps the many same-named
                // describe functions apart.
                when (val timerAction = action.action) {
                    is Action.StartEditTimeEntry -> timerAction.action.describe()
                    is Action.CreateFavorite -> StartEditActionLabels.describe(timerAction.action)
                    is Action.TimeEntriesLog -> timerAction.action.describe()
                    is Action.ScanAction -> timerAction.action.describe()
                    is Action.Project -> describeProject(timerAction.action)
                    is Action.Suggestions -> describeSuggestion(timerAction.action)
                    is Action.UserRating -> timerAction.action.toAnalyticsName()
                    is Action.PomodoroSession -> describePomodoro(timerAction.action)
                    is Action.Favorites -> describeFavoriteAction(timerAction.action)
                    is Action.Goals -> describeGoal(timerAction.action)
                    is Action.GoalCongratulations -> describeCongratulations(timerAction.action)
                    is Action.GettingStarted -> describeGettingStarted(timerAction.action)
                    is Action.PendingDeletion -> describePendingDeletion(timerAction.action)
                    is Action.AddEditGoal -> GoalEditActionText.describe(timerAction.action)
                }
            }
            is AppAction.SettingsAction -> {
                // Settings events go through a top-level function from the settings package rather
                // than an object or an extension.
                describeSettingsEvent(action.action)
            }
            is AppAction.ReportsActionWrapper -> {
                // Only the class name of selected entities and errors is logged, never their contents.
                when(action.action) {
                    // Each report event maps to fixed text or to text with one field interpolated
                    // through its toString, so filters, shortcuts, queries and saved filter sets
                    // appear however those types print. The Anon[...] placeholders read the simple
                    // name of a class literal, not the carried value. A failed load therefore
                    // always logs "Report loading failed with Anon[Exception]", whatever exception
                    // it holds. Report generation failures, by contrast, include the full stack
                    // trace text.
                    ReportEvent.ViewAppeared -> "Reports view appeared"
                    ReportEvent.UserDateChanged -> "Reports user date changed"
                    is ReportEvent.ReportLoaded -> "Reports Loaded"
                    is ReportEvent.ReportFailed -> "Report loading failed with Anon[${Exception::class.simpleName}]"
                    ReportEvent.AvailableOnOtherPlansTapped -> "Available on other plans tapped"
                    is ReportEvent.DatePicked -> "Picked date ${action.action.date}"
                    is ReportEvent.ShortcutPicked -> "Picked shortcut ${action.action.shortcut}"
                    ReportEvent.DateRangePickerCloseButtonTapped -> "Close date picker button tapped"
                    ReportEvent.DateRangePickerAcceptButtonTapped -> "Date accepted button tapped"
                    ReportEvent.ReportSharingButtonTapped -> "Report Sharing button tapped"
                    is ReportEvent.ReportGenerated -> "Report generated"
                    is ReportEvent.ReportGenerationFailed -> {
                        "Report generation failed ${action.action.exception.stackTraceToString()}"
                    }
                    is ReportEvent.ReportSharingShown -> "Report sharing shown"
                    ReportEvent.OpenSettingsButtonTapped -> "Open settings button tapped"
                    ReportEvent.TryLoadingAgainButtonTapped -> "Try loading again button tapped"
                    ReportEvent.OnViewReselected -> "Reports view reselected"
                    ReportEvent.OnViewScrolledToTop -> "Reports view scrolled to top"
                    is ReportEvent.GroupingPicked -> "Picked ${action.action.groupSelectionEntity} as selection entity"
                    ReportEvent.GetTrackingTapped -> "Get tracking tapped in reports"
                    is ReportEvent.FilterTapped -> "Filter tapped: ${action.action.filterType}"
                    ReportEvent.ResetFiltersTapped -> "Reset filters tapped"
                    is ReportEvent.OnQueryInputted -> "Reports filter query inputted: ${action.action.query}"
                    ReportEvent.TeamSelectionAppeared -> "Reports team selection appeared"
                    is ReportEvent.OnGroupSelected -> "Reports group selected: Anon[${UserGroup::class.simpleName}]"
                    is ReportEvent.OnMemberSelected -> "Reports member selected: Anon[${TeamMember::class.simpleName}]"
                    is ReportEvent.RemoveFilterTapped -> "Reports remove filter tapped: ${action.action.filterType}"
                    ReportEvent.TeamSelectionRetryClicked -> "Reports team selection retry clicked"
                    is ReportEvent.FiltersUpdated -> "Reports filters updated: ${action.action.appliedFiltersSelection}"
                    is ReportEvent.OnFilterSelectionPageClosed -> "Reports filter selection page closed: ${action.action.filterType}"
                    is ReportEvent.OnFilterSelectionUpdateRequested -> "Reports filter selection update requested: ${action.action.selectionSource}"
                    // These three object events, like the other parameterless report events, are
                    // matched by equality and produce fixed text; the team action that follows is
                    // described through describeTeam and embedded after the "Team action:" prefix.
                    ReportEvent.OnNotNowTapped -> "Not now tapped"
                    ReportEvent.OnInviteBannerDismissedOnboardingSeen -> "On invite banner dismissed onboarding seen"
                    ReportEvent.OnInviteMembersTapped -> "Invite members tapped"
                    is ReportEvent.TeamHandling -> "Team action: ${describeTeam(action.action.teamAction)}"
                    is ReportEvent.OnProjectSelected -> "Project selected: Anon[${Identifier::class.simpleName}]"
                    is ReportEvent.OnClientSelected -> "Client selected: Anon[${Identifier::class.simpleName}]"
                    is ReportEvent.OnBillableSelected -> "Billable selected: ${action.action.billable}"
                    is ReportEvent.SavedReportsFiltersRestored -> {
                        // Both parts of the restored state go into one message separated by a
                        // space; if either value is null, the string template prints the word null
                        // in its place.
                        val reportsFilters = action.action.reportsFilters
                        val dateRangeShortcut = action.action.selectedDateRangeShortcut
                        "Saved reports filters restored: $reportsFilters $dateRangeShortcut"
                    }
                    ReportEvent.TeamLoaded -> "Report Action: Team loaded"
                    // The screenshot event that follows carries an optional exception; the safe
                    // call yields null when none is attached, so the message then ends with
                    // "Report screenshot captured: null".
                    ReportEvent.ShareScreenshotClicked -> "Share screenshot clicked"
                    is ReportEvent.ReportScreenshotCaptured -> "Report screenshot captured: ${action.action.exception?.message}"
                }
            }
            is AppAction.CalendarActionWrapper -> {
                // Calendar, token-reset and workspace-restriction actions are described wholly by
                // their own packages: an object, an aliased top-level describe and the toLabel
                // extension respectively.
                CalendarActionDescriptions.describe(action.action)
            }
            is AppAction.TokenResetActionWrapper -> {
                describeTokenReset(action.action)
            }
            is AppAction.WorkspaceRestrictionActionWrapper -> {
                action.action.toLabel()
            }
            is AppAction.OnboardingActionWrapper -> {
                // Onboarding actions are written inline. Hints, dismiss reasons and visibility
                // flags print through toString; for example, SetOnboardingHintVisible with visible
                // = false ends in "set to visible: false".
                when (val onboardingAction = action.action) {
                    is OnboardingAction.OnboardingDismissed ->
                        "Hint dismissed ${onboardingAction.onboardingHint}, reason: ${onboardingAction.dismissReason}"
                    is OnboardingAction.OnboardingShown -> "Hint shown ${onboardingAction.onboardingHint}"
                    OnboardingAction.OnboardingMarkedAsSeen -> "Hint marked as seen"
                    is OnboardingAction.SetOnboardingHintVisible -> "Hint ${onboardingAction.hint} set to visible: ${onboardingAction.visible}"
                    OnboardingAction.EndOfTrialReached -> "End of trial reached"
                    OnboardingAction.ContinueTrackingTapped -> "End of Trial's continue tracking tapped"
                    OnboardingAction.ReviewPlanTapped -> "End of Trial's review plan tapped"
                    OnboardingAction.EndOfTrialDialogDismissed -> "End of Trial's dialog dismissed"
                    OnboardingAction.MarkStartEditAsExpanded -> "Mark Start Edit as Expanded"
                    OnboardingAction.OnUpgradeTapped -> "On upgrade tapped"
                    is OnboardingAction.SkipThisGuide -> "Skip this guide hint: ${onboardingAction.hint}"
                }
            }
            is AppAction.OnboardingStateActionWrapper -> {
                // The onboarding state and frozen families are separate branches from the
                // onboarding actions above and take their text from their own text objects.
                OnboardingActionText.describe(action.action)
            }
            is AppAction.FrozenActionWrapper -> {
                FrozenActionText.describe(action.action)
            }
            is AppAction.AccessRestricted -> {
                "Access restriction updated " +
                        when (val restriction = action.restrictions) {
                            is Restriction.UnauthorizedAccess -> "UnauthorizedAccess ${Redaction.redact(restriction.token.toString())}"
                            // Only the unauthorized case above carries data: its token's string
                            // form passes through Redaction.redact before it is appended. The
                            // other restrictions append their bare name to the fixed prefix, e.g.
                            // "Access restriction updated ClientOutdated".
                            Restriction.NoRestrictions -> "NoRestrictions"
                            Restriction.ClientOutdated -> "ClientOutdated"
                            Restriction.ApiOutdated -> "ApiOutdated"
                            Restriction.NoWorkspaceStateReached -> "NoWorkspaceStateReached"
                        }
            }
            is AppAction.TabSelected -> {
                "Selected tab ${action.tab}"
            }
            // Parameterless top-level actions are single objects, matched by equality without is,
            // and each yields fixed text.
            AppAction.BackButtonPressed -> {
                "Physical back button pressed"
            }
            AppAction.ExternalLocationShown -> {
                "External location shown"
            }
            is AppAction.DeepLink -> {
                "Got deep link ${action.uri}"
            }
            AppAction.ToastMessageShown -> {
                "Toast message shown"
            }
            is AppAction.TextProcessingRequested -> {
                "Text processing requested"
            }
            is AppAction.SetPermissionRequestsCount -> {
                "Calendar,Notification permissions requested: ${action.permissionCounts} times"
            }
            is AppAction.LifecycleStateChanged -> {
                "Lifecycle state changed to ${action.state}"
            }
            is AppAction.SetRoutesVisitedBefore -> {
                "Routes visited before: ${action.visitedRoutes}"
            }
            // The payload-carrying branches below, up to the permission result, print their
            // payload's toString directly instead of using a describer. An enqueued action, for
            // instance, appears as its own toString, not as the message this reducer would build
            // for it.
            AppAction.LowMemoryWarningReceived -> {
                "Low memory warning received"
            }
            is AppAction.FeatureExecuted -> {
                "Feature executed: ${action.feature}"
            }
            is AppAction.EnqueueAction -> {
                "EnqueueAction ${action.action}"
            }
            is AppAction.ProcessTimeEntryDeepLink -> {
                "ProcessTimeEntryDeepLink ${action.urlParams}"
            }
            is AppAction.TimeEntryHandling -> {
                "TimeEntryHandling ${action.timeEntryAction}"
            }
            AppAction.DeepLinkErrorDialogDismissed -> {
                "DeepLinkErrorDialog dismissed"
            }
            is AppAction.ForceProcessTimeEntryDeepLink -> {
                "ForceProcessTimeEntryDeepLink ${action.urlParams}"
            }
            is AppAction.PermissionResult -> {
                // The flag is turned into a word, so a permission whose toString is CAMERA logs
                // "CAMERA Permission granted" when granted is true and "CAMERA Permission denied"
                // when it is false.
                val permissionState = if (action.granted) "granted" else "denied"
                "${action.permission} Permission $permissionState"
            }
            AppAction.ApiTokenInvalidated -> {
                "ApiToken Invalidated"
            }
            is AppAction.InvitesAction -> {
                // Invite actions are described by the aliased describe from the invites package;
                // in-app review and state actions below follow the same pattern with their own
                // describers.
                describeInvite(action.action)
            }
            AppAction.InAppUpdateCompleted -> {
                "In-app update completed"
            }
            is AppAction.InAppUpdateResult -> {
                "In-app update result ${action.result}"
            }
            is AppAction.InAppReviewActionWrapper -> {
                describeInAppReview(action.action)
            }
            is AppAction.AppUpdateActionWrapper -> {
                // Whatever app-update action arrives, the message is the fixed string on the next
                // line, after checkGoToWebsiteTapped has been called with that action.
                checkGoToWebsiteTapped(action.action)
                "Go to website tapped"
            }
            is AppAction.StateWrapper -> {
                StateDescriptions.describeState(action.action)
            }
            is AppAction.StateChangeActionWrapper -> {
                action.action.toDescription()
            }
        }
        // Logged at debug level before delegation, so the line for an action appears ahead of
        // anything the inner reducer logs while handling it.
        Timber.d(message)
        // Store and action reach the inner reducer unchanged, and its effect list is returned as
        // is; the wrapper adds or drops no effects.
        return innerReducer.reduce(state, action)
    }

    /**
     * Describes actions from the time-entries log list. Ids and id lists print through toString.
     * TimeEntryTapped builds its wording from isPartOfGroup: id 42 with isPartOfGroup = false
     * gives "Tapped time entry with id 42 which is not part of a group", and with true the "not "
     * is dropped. Nested time-entry, add-favorite and pending-deletion actions go to their own
     * imported describers and get a prefix naming the kind of action.
     */
    private fun LogAction.describe(): String =
        when (val logAction = this) {
            is LogAction.ContinueButtonTapped ->
                "Continue time entry button tapped for id ${logAction.id}"
            is LogAction.ContinueGroupButtonTapped ->
                "Continue time entry button tapped for group with ids ${logAction.ids}"
            is LogAction.TimeEntryTapped ->
                "Tapped time entry with id ${logAction.id} which is ${if (logAction.isPartOfGroup) "" else "not "}part of a group"
            is LogAction.TimeEntryRevealedActionTapped ->
                "Time entry with id ${logAction.id}'s revealed action ${logAction.direction} tapped"
            is LogAction.TimeEntryGroupTapped -> "Tapped group containing time entries ${logAction.ids}"
            is LogAction.TimeEntryGroupRevealedActionTapped ->
                "Group containing time entries ${logAction.ids}'s revealed action ${logAction.direction} tapped"
            is LogAction.ToggleTimeEntryGroupTapped ->
                "Time entry group with id ${logAction.groupId} toggled"
            is LogAction.TimeEntryHandling ->
                "Time entry action: ${describeTimeEntry(logAction.timeEntryAction)}"
            is LogAction.AddFavoriteHandling ->
                "Add favorite action: ${describeFavoriteAddAction(logAction.addFavoriteAction)}"
            is LogAction.PendingDeletionHandling ->
                "Pending action: ${describePendingDeletion(logAction.pendingDeletionAction)}"
            // Object cases of LogAction are matched by equality and produce fixed text; the
            // data-carrying cases around them log ids, a swipe direction or a flag.
            LogAction.AddManualTimeEntryTapped ->
                "Add manual time entry tapped"
            LogAction.OpenSettingsButtonTapped ->
                "Open settings button tapped"
            LogAction.PulledToRefresh ->
                "Pulled to refresh"
            LogAction.OnViewReselected ->
                "Time entries log reselected"
            LogAction.OnViewScrolledToTop ->
                "Time entries log scrolled to top"
            LogAction.WhatIsIncludedTapped ->
                "Initial trial What's included? tapped"
            is LogAction.SetPomodoroPageSelected ->
                "Pomodoro page is selected ${logAction.isSelected}"
            LogAction.AddFavoriteTappedOnFreeWorkspace ->
                "Create favorite tapped in the main log on free workspace"
            is LogAction.OmissionSuggestionAccepted ->
                "Retro suggestion accepted with id ${logAction.id}"
            is LogAction.OmissionSuggestionDeclined ->
                "Retro suggestion declined with id ${logAction.id}"
            is LogAction.TimeEntryInvitationAccepted ->
                "Time entry invitation accepted with id ${logAction.id}"
            is LogAction.TimeEntryInvitationDeclined ->
                "Time entry invitation declined with id ${logAction.id}"
            LogAction.OnTimeEntryInvitationAnswered ->
                "Time entry invitation answered"
            is LogAction.AddProjectClicked ->
                "Add project clicked for time entries ${logAction.timeEntryIds}"
        }

    /**
     * Describes actions of the running-entry card and the QR scanner. Read and processed QR codes
     * are logged in their string form, forced processing logs its time entry query parameters, and
     * camera permission logs the granted flag, e.g. "Camera permission received: true".
     */
    private fun ScanAction.describe(): String =
        when (val scanAction = this) {
            ScanAction.StartButtonTapped ->
                "Start time entry button tapped"
            ScanAction.StopButtonTapped ->
                "Stop time entry button tapped"
            ScanAction.CardTapped -> "Running time entry card tapped"
            is ScanAction.TimeEntryHandling ->
                "Time entry action: ${describeTimeEntry(scanAction.timeEntryAction)}"
            ScanAction.ScanQRCodeButtonTapped -> "Scan QR code button tapped"
            ScanAction.OnQRScannerCloseTapped -> "QR scanner close button tapped"
            is ScanAction.OnQRCodeRead -> "QR code read: ${scanAction.qrCode}"
            ScanAction.OnReScanTapped -> "Re-scan QR code button tapped"
            is ScanAction.ProcessQRCode -> "Processing QR code: ${scanAction.qrCode}"
            is ScanAction.ForceProcessQRCode -> "Force processing QR code: ${scanAction.timeEntryQueryParams}"
            ScanAction.OnRequestCameraPermissionTapped -> "Request camera permission button tapped"
            ScanAction.AppSettingsOpened -> "App settings opened"
            is ScanAction.CameraPermissionReceived -> "Camera permission received: ${scanAction.granted}"
        }

    /**
     * Describes start/edit actions. DeleteTimeEntries counts and lists the ids: ids 3 and 7 give
     * "Delete 2 time entries: 3, 7", and an empty list gives "Delete 0 time entries: ". Picker
     * modes, date-times, durations and wheel times print through their own toString.
     */
    private fun TimeEntryEditAction.describe(): String =
        when (val editAction = this) {
            TimeEntryEditAction.CloseButtonTapped ->
                "Close button tapped"
            TimeEntryEditAction.DiscardEntryTapped ->
                "Discard entry tapped"
            TimeEntryEditAction.DialogDismissed ->
                "StartEdit dialog dismissed"
            TimeEntryEditAction.DoneButtonTapped ->
                "Done button tapped"
            TimeEntryEditAction.UndoPressed ->
                "Timer button tapped"
            TimeEntryEditAction.DeleteRequested ->
                "Delete button tapped"
            is TimeEntryEditAction.DeleteTimeEntries ->
                "Delete ${editAction.ids.size} time entries: ${editAction.ids.joinToString(", ")}"
            is TimeEntryEditAction.PickerTapped ->
                "Picker tapped with mode ${editAction.pickerMode}"
            TimeEntryEditAction.PickingCancelled ->
                "Picker was cancelled"
            is TimeEntryEditAction.DateTimePicked ->
                "date time picked: ${editAction.dateTime}"
            is TimeEntryEditAction.DurationInputted ->
                "Duration manually inputted: ${editAction.duration}"
            is TimeEntryEditAction.DurationShortcutTapped ->
                "Duration shortcut tapped: ${editAction.duration}"
            TimeEntryEditAction.StopPressed ->
                "Stop button tapped"
            is TimeEntryEditAction.TimeEntryHandling ->
                "Time entry action: ${describeTimeEntry(editAction.currentAction)}"
            is TimeEntryEditAction.AutocompleteHandling ->
                "Autocomplete action: ${describeAutocomplete(editAction.autocompleteAction)}"
            TimeEntryEditAction.Close ->
                "Start/edit view closed"
            TimeEntryEditAction.ResetDescriptionChangedByUser ->
                "Reset descriptionChangedByUser"
            TimeEntryEditAction.DiscardChangesTapped ->
                "Discard changes tapped"
            TimeEntryEditAction.KeepEditingTapped ->
                "Keep editing tapped"
            TimeEntryEditAction.ShortcutsHidden ->
                "Start/edit view finished with changes"
            TimeEntryEditAction.ShortcutsShown ->
                "Start/edit view finished without changes"
            TimeEntryEditAction.DiscardPressed ->
                "Round duration button tapped"
            TimeEntryEditAction.StartPressed ->
                "Set start time to last stop time tapped"
            TimeEntryEditAction.ConfirmSaveAndContinue ->
                "Confirm save changes and continue tapped"
            is TimeEntryEditAction.WheelChangedStartTime ->
                "Wheel changed start time: ${editAction.startTime}"
            is TimeEntryEditAction.WheelChangedEndTime ->
                "Wheel changed duration: ${editAction.duration}"
            is TimeEntryEditAction.WheelOffsetStartTime ->
                "Wheel offset start time: ${editAction.startTime}"
            TimeEntryEditAction.OnDurationInputRequested ->
                "Wheel clock face tapped"
            TimeEntryEditAction.OnDurationInputCancelled ->
                "Duration input dialog cancelled"
            TimeEntryEditAction.RoundStopTime ->
                "Round stop time"
            is TimeEntryEditAction.IncrementDurationBy ->
                "Duration incremented by ${editAction.duration}"
            is TimeEntryEditAction.DecrementDurationBy ->
                "Duration decremented by ${editAction.duration}"
            // The start-link and QR-code sharing cases carry no payload, so each maps to one fixed
            // text.
            TimeEntryEditAction.GenerateStartLinkTapped -> "Generate start link tapped"
            TimeEntryEditAction.OnStartLinkShareIntentFired -> "Start link share intent fired"
            TimeEntryEditAction.GenerateQRCodeTapped -> "Generate QR code tapped"
            TimeEntryEditAction.OnQRCodeDialogDismissed -> "QR code dialog dismissed"
            TimeEntryEditAction.OnShareQRCodeTapped -> "Share QR code tapped"
            TimeEntryEditAction.OnQRCodeImageShared -> "QR code image shared"
            TimeEntryEditAction.OnQRCodeImageSaved -> "QR code image saved"
            TimeEntryEditAction.OnSaveQRCodeImageTapped -> "Save QR code image tapped"
            // Logs only that the check on the running entry was requested, not what the check
            // finds.
            TimeEntryEditAction.VerifyRunningTimeEntryTemporalInconsistency ->
                "Verify temporal inconsistency needed"
        }
}
