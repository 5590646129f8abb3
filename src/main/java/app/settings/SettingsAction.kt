/*
 * A sealed set of settings inputs: data objects where the input needs no value, data classes where
 * it does. Because it is sealed, a when over SettingsAction without else must name every case, so
 * a new action has to be handled wherever such a when exists. Data classes compare by payload and
 * data objects are single instances, so two actions with equal payloads are equal.
 */
package app.settings

import android.net.Uri
import app.destination.Destination
import app.settings.model.DeleteAccountSurveyAnswer
import app.team.TeamAction
import app.timeentry2.ActivityCategory
import app.timeentry2.AmbientSound
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.ExternalCalendar
import app.timeentry2.Organization
import app.timeentry2.Plan
import app.timeentry2.Project
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SettingsDestination
import app.timeentry2.SmartAlertsOption
import app.timeentry2.Tag
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.common.feature.domain.SignOutAction
import com.weltera.models.domain.ThemeMode
import com.weltera.models.validation.Email
import java.time.DayOfWeek
import java.time.Duration

/**
 * Every input the settings reducer handles: taps and toggles on the settings screens, and the
 * results that effects send back.
 */
sealed class SettingsAction {

    /**
     * Carries the whole preferences object, not a single changed field.
     */
    data class UserPreferencesUpdated(val userPreferences: UserPreferences) : SettingsAction()
    /**
     * Like every Toggled object here, it carries no value; the new setting can only come from the
     * current state.
     */
    data object Use24HourClockToggled : SettingsAction()
    /**
     * Picks by local id; the organization selection below does the same with its own local id
     * type.
     */
    data class WorkspaceSelected(val workspaceId: Workspace.LocalId) : SettingsAction()
    data class OrganizationSelected(val organizationId: Organization.OrganizationLocalId) : SettingsAction()
    data class DateFormatSelected(val format: DateFormatOption) : SettingsAction()
    data class DurationFormatSelected(val format: DurationFormat) : SettingsAction()
    data class FirstDayOfWeekSelected(val day: DayOfWeek) : SettingsAction()
    data object GroupSimilarEntriesToggled : SettingsAction()
    data object CellSwipeActionsToggled : SettingsAction()
    data object OpenPomodoroSettingsTapped : SettingsAction()
    data object ShowSuggestionsToggled : SettingsAction()
    data object HideSuggestionsTapped : SettingsAction()
    /**
     * Unlike the payload-free toggles, this one names which smart alerts option changed.
     */
    data class SmartAlertsOptionToggled(val option: SmartAlertsOption) : SettingsAction()
    /**
     * The calendar id is a raw String, whereas the external calendar toggle further down takes a
     * typed ExternalCalendar.ServerId.
     */
    data class CalendarIntegrationToggled(val calendarId: String) : SettingsAction()
    data object CalendarAccessToggled : SettingsAction()
    /**
     * One action carries both outcomes in granted, true or false.
     */
    data class CalendarPermissionGranted(val granted: Boolean) : SettingsAction()
    /**
     * Carries the text and the attach-logs choice together, so both reach the handler in one
     * action.
     */
    data class SubmitFeedback(val message: String, val attachLogs: Boolean) : SettingsAction()
    /**
     * logFileUri is nullable, so a message can be set with no log file.
     */
    data class FeedbackMessageSet(val message: String, val logFileUri: Uri?) : SettingsAction()
    data class FeedbackMessageChanged(val message: String) : SettingsAction()
    /**
     * Holds the Throwable itself, not a message.
     */
    data class SendFeedbackErrorSet(val error: Throwable) : SettingsAction()
    data object FeedbackSent : SettingsAction()
    data object DismissFeedback : SettingsAction()
    data object SignOutTapped : SettingsAction()
    data object UnsyncedDataDetected : SettingsAction()
    data object UnsyncedDataWarningDismissed : SettingsAction()
    data object SignOut : SettingsAction()
    /**
     * Also a SignOutAction, so it matches checks for either type; success carries the outcome.
     */
    data class SignOutCompleted(val success: Boolean) : SettingsAction(), SignOutAction
    /**
     * The email arrives as the validated Email type, while the name below is a plain String.
     */
    data class UserEmailUpdated(val email: Email) : SettingsAction()
    data class UserNameUpdated(val name: String) : SettingsAction()
    data object OpenWorkspaceSettingsTapped : SettingsAction()
    data object OpenCalendarSettingsTapped : SettingsAction()
    data object OpenHealthConnectSettingsTapped : SettingsAction()
    data object SettingsActionObject : SettingsAction()
    /**
     * Restricted to ChoiceSetting destinations; the text dialog takes ProfileField and the
     * duration dialog any SettingsDestination.
     */
    data class SelectionDialogOpened(val setting: SettingsDestination.ChoiceSetting) : SettingsAction()
    data object SendUsageLogsTapped : SettingsAction()
    data object OpenAboutTapped : SettingsAction()
    data object OpenPrivacyPolicyTapped : SettingsAction()
    data object OpenTermsOfServiceTapped : SettingsAction()
    data object OpenLicencesTapped : SettingsAction()
    data object OpenHelpTapped : SettingsAction()
    data class TextDialogOpened(val setting: SettingsDestination.ProfileField) : SettingsAction()
    data object UserUpdated : SettingsAction()
    data object OpenProductivityBlogTapped : SettingsAction()
    data object OpenWorkspacePlanTapped : SettingsAction()
    /**
     * Pairs the plan with one organization's local id, so an update applies to that organization
     * only.
     */
    data class OrganizationPlanUpdated(
        val organizationId: Organization.OrganizationLocalId,
        val plan: Plan
    ) : SettingsAction()
    data object SettingsViewAppeared : SettingsAction()
    data object WorkspacePlanViewAppeared : SettingsAction()
    data object NavigateUpTapped : SettingsAction()
    data object TimeEntryInvitationsNotificationToggled : SettingsAction()
    data object RunningTimerNotificationToggled : SettingsAction()
    data object StoppedTimerNotificationToggled : SettingsAction()
    data object CalendarSettingsViewAppeared : SettingsAction()
    data object AppSettingsOpened : SettingsAction()
    data object NoWorkspaceErrorStateSet : SettingsAction()
    data object TokenResetErrorStateSet : SettingsAction()
    data object ClearOnboardingFlags : SettingsAction()
    data object RecommendTogglTrack : SettingsAction()
    data object TogglTrackRecommended : SettingsAction()
    data object ResetRatingViewStorage : SettingsAction()
    data object TriggerRatingView : SettingsAction()
    data class ThemeModeSelected(val mode: ThemeMode) : SettingsAction()
    data object HapticFeedbackToggled : SettingsAction()
    data class ExternalCalendarIntegrationToggled(val calendarId: ExternalCalendar.ServerId) : SettingsAction()
    data object ExternalCalendarSelectionSavedLocally : SettingsAction()
    data object PomodoroAutoStartBreaksToggled : SettingsAction()
    data object PomodoroAutoStartFocusToggled : SettingsAction()
    /**
     * Durations are java.time.Duration values; nothing in this type bounds them.
     */
    data class PomodoroBreakDurationSet(val duration: Duration) : SettingsAction()
    data class PomodoroLongerBreakDurationSet(val duration: Duration) : SettingsAction()
    /**
     * A plain Int with no range check here, so zero or negative counts can be sent.
     */
    data class PomodoroRoundsBeforeLongerBreakSet(val rounds: Int) : SettingsAction()
    data object PomodoroSessionStartSoundToggled : SettingsAction()
    data object PomodoroCountdownTimerToggled : SettingsAction()
    data class PomodoroFocusDurationSet(val duration: Duration) : SettingsAction()
    data object PomodoroNotificationsToggled : SettingsAction()
    data object PomodoroPreventScreenLockToggled : SettingsAction()
    data object PomodoroBreakStartSoundToggled : SettingsAction()
    data class PomodoroFocusTimeSelected(val time: AmbientSound) : SettingsAction()
    data class DurationDialogOpened(val setting: SettingsDestination) : SettingsAction()
    data object OpenBreaksAsEntriesSettingsTapped : SettingsAction()
    data class TrackBreaksAsTimeEntries(val enabled: Boolean) : SettingsAction()
    data object OpenBreaksProjectPickerTapped : SettingsAction()
    data object OpenBreaksTagPickerTapped : SettingsAction()
    /**
     * Both selection ids are nullable, so null is a valid payload as well as an id.
     */
    data class PomodoroBreakProjectSelected(val project: Project.ProjectId?) : SettingsAction()
    data class PomodoroBreakTagSelected(val tag: Tag.LocalId?) : SettingsAction()
    /**
     * Permission results carry their outcome in granted, the same shape as the exact alarms one
     * below.
     */
    data class NotificationPermissionReceived(val granted: Boolean) : SettingsAction()
    data object NotificationFollowUpFired : SettingsAction()
    data object PomodoroGlobalSoundsToggled : SettingsAction()
    data object OpenDeleteAccountPageTapped : SettingsAction()
    /**
     * Both this and the committed action carry a DeleteAccountSurveyAnswer.
     */
    data class DeleteAccountTappedWithFeedback(val feedback: DeleteAccountSurveyAnswer) : SettingsAction()
    data object AccountDeletionCancelled : SettingsAction()
    data class AccountDeletionCommitted(val committed: DeleteAccountSurveyAnswer) : SettingsAction()
    data object OpenWorkspaceSettingsOnWebTapped : SettingsAction()
    data object AccountDeleted : SettingsAction()
    /**
     * Carries the Throwable of the failed deletion.
     */
    data class AccountDeletionFailed(val error: Throwable) : SettingsAction()
    data object TryAgainAfterDeletionFailure : SettingsAction()
    /**
     * Names the ActivityCategory that was toggled.
     */
    data class HealthConnectActivityToggled(val activity: ActivityCategory) : SettingsAction()
    /**
     * A set of permission strings, so order and duplicates carry no meaning.
     */
    data class HealthConnectPermissionsChanged(val permissions: Set<String>) : SettingsAction()
    data object NoAppStoreForHealthConnect : SettingsAction()
    data object BackFromHealthConnectAppPage : SettingsAction()
    data object HealthConnectToggled : SettingsAction()
    data object HealthConnectActionHandled : SettingsAction()
    data object OpenDefaultHealthConnectProjectPickerTapped : SettingsAction()
    data object OpenDefaultTagProjectPickerTapped : SettingsAction()
    /**
     * As with the breaks pickers, the selected ids may be null.
     */
    data class DefaultHealthConnectProjectSelected(val project: Project.ProjectId?) : SettingsAction()
    data class DefaultHealthConnectTagSelected(val tag: Tag.LocalId?) : SettingsAction()
    data object OpenRunningTimeEntryOverrideOptionsTapped : SettingsAction()
    data class PromptRunningTimeEntryOverrideModeSelected(val mode: PromptOverrideMode) : SettingsAction()
    data object ShowQrScannerToggled : SettingsAction()
    /**
     * Both first-tab actions take a nullable Destination, so null passes as well as a destination.
     */
    data class FirstTabSelected(val tab: Destination?) : SettingsAction()
    data class FirstTabUpdated(val tab: Destination?) : SettingsAction()
    data class TimeEntryDisplayStyleSelected(val style: TimeEntryItemDisplayStyle) : SettingsAction()
    /**
     * Takes any SettingsDestination, not only the choice or field subtypes.
     */
    data class NewSettingsItemSeen(val item: SettingsDestination) : SettingsAction()
    data object AccountSettingsTapped : SettingsAction()
    data object WorkspacePageOpened : SettingsAction()
    data object InviteToWorkspaceTapped : SettingsAction()
    /**
     * Nests a TeamAction so it can travel as a SettingsAction; the inner action is reached through
     * action.
     */
    data class TeamActionWrapper(val action: TeamAction) : SettingsAction()
    data class ExactAlarmsPermissionReceived(val granted: Boolean) : SettingsAction()
    /**
     * The last two toggles carry no value either, like the other Toggled objects.
     */
    data object ShowAllEntriesToggled : SettingsAction()
    data object ShowGoalsToggled : SettingsAction()
    data object HideGoalsTapped : SettingsAction()
}
