package app.timer2

import addedit.goal.AddEditGoalState
import app.autocomplete.AutocompleteState
import app.destination.Destination
import app.destination.ReferenceState
import app.effects2.AppStatusState
import app.favorites2.FavoriteSyncErrorMessage
import app.selection.Suggestion
import app.suggestions.SuggestionItem
import app.timeentry2.Client
import app.timeentry2.ClientLocalId
import app.timeentry2.Favorite
import app.timeentry2.FeatureConfig
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.PendingState
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.Tag
import app.timeentry2.TagId
import app.timeentry2.Task
import app.timeentry2.TaskId
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserId
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import app.timeentry3.ConfirmationState
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.pomodoro.domain.PomodoroState
import loadable.Loadable
import timelog.GroupId

/**
 * The timer feature's own view of the app state: the lookup collections are plain maps, while
 * time entries, favorites and preferences keep their loading status. The timer screens' local
 * state travels in builder.
 */
data class TimerState(
    val user: Loadable<User>,
    val tags: Map<TagId, Tag>,
    val tasks: Map<TaskId, Task>,
    val clients: Map<ClientLocalId, Client>,
    val projects: Map<ProjectId, Project>,
    val workspaces: Map<WorkspaceId, Workspace>,
    val organizations: Map<OrganizationId, Organization>,
    val timeEntries: Loadable<Map<TimeEntryLocalId, TimeEntry>>,
    val teamMembers: Map<WorkspaceId, Map<UserId, TeamMember>>,
    val userGroups: Map<WorkspaceId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val favorites: Loadable<Map<Favorite.LocalId, Favorite>>,
    val timeEntryInvitations: Loadable<Collection<TimeEntryInvitation>>,
    val builder: LocalState,
    val preferences: Loadable<UserPreferences>,
    val suggestions: Loadable<List<SuggestionItem>>,
    val omissionSuggestions: Loadable<Map<OmissionSuggestionId, OmissionSuggestion>>,
    val externalLocationToShow: ExternalLocation?,
    val backStack: List<Destination>,
    val appStatusState: AppStatusState,
    val calendarEvents: Map<String, NativeCalendarEvent>,
    val entitiesPendingDeletion: PendingState,
    val toastMessageToShow: String?,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val timeEntriesDeleted: Set<TimeEntryLocalId>,
    val isPomodoroSelected: Boolean,
    val ratingViewDisplayState: RatingViewDisplayState,
    val shouldAskForRating: Boolean,
    val notificationPermissionRequestCount: Int,
    val notificationPermissionWasGranted: Boolean,
    val batteryOptimizationPermissionWasGranted: Boolean,
    val scheduleExactAlarmsPermissionRequestCount: Int,
    val accountWasBlank: Boolean,
    val featureConfig: FeatureConfig?,
    val goals: Loadable<Map<app.timeentry2.Goal.LocalId, app.timeentry2.Goal>> = Loadable.Uninitialized,
) {
    /**
     * State the timer screens keep between renders and that no repository holds; LocalState()
     * is the state before any screen has set it.
     */
    data class LocalState(
        val editMode: Boolean = false,
        val favoritesPendingDeletion: Set<Favorite.LocalId> = emptySet(),
        val syncErrorDialogMessage: FavoriteSyncErrorMessage? = null,
        val expandedGroupIds: Set<GroupId> = emptySet(),
        val shouldScrollToTop: Boolean = false,
        val nameChangedByUser: Boolean = false,
        val cursorPosition: Int = 0,
        val timeEntrySuggestionsWereDismissed: Boolean = false,
        val suggestions: List<Suggestion.ProjectSuggestion> = emptyList(),
        val expandedSuggestionIds: Set<ProjectId> = emptySet(),
        val loadTeamDataRequest: Map<WorkspaceId, Loadable<Unit>> = emptyMap(),
        val validateRequiredFields: Boolean = false,
        val qrCodeProcessingError: ReferenceState? = null,
        val qrCodeInProcess: String? = null,
        val shouldRequestCameraPermission: Boolean = false,
        val shouldOpenAppSettings: Boolean = false,
        val confirmableAction: AddEditGoalState.ConfirmableAction? = null,
        val autocompleteConfirmableAction: AutocompleteState.AutocompleteAction? = null,
        val pomodoroLocalState: PomodoroState.PomodoroLocalState = PomodoroState.PomodoroLocalState(),
        val startEditLocalState: PomodoroState.PomodoroStartEditLocalState = PomodoroState.PomodoroStartEditLocalState(),
    )
}
