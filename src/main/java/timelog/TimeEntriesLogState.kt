/*
 * Holds the state of the time entries log, copied out of the app-wide TimerState by create and
 * merged back by toTimerState. Loadable fields keep "still loading" apart from "loaded", while the
 * lookup maps are always present. The time entry part goes through a shared reducer:
 * toTimeEntryState narrows the state to it, and toTimeEntriesLogState folds the result back. The
 * expected order is create, then any reducing, then toTimerState. Fields that toTimerState does
 * not copy are rebuilt from the timer state on the next create.
 */
package timelog

import app.destination.Destination
import app.effects2.AppStatusState
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.FeatureConfig
import app.timeentry2.Favorite
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.Organization
import app.timeentry2.Organization.OrganizationLocalId
import app.timeentry2.PendingState
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.User.UserServerId
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import app.timer2.EntitiesMap
import app.goals.GoalsState
import app.goals.fromTimerState
import com.weltera.common.feature.timeentry.TimeEntryState
import com.weltera.common.feature.domain.AppStatusAwareState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import loadable.replaceLoaded

data class TimeEntriesLogState(
  val user: Loadable<User>,
  val timeEntries: Loadable<Map<TimeEntryLocalId, TimeEntry>>,
  val omissionSuggestions: Loadable<Map<OmissionSuggestionId, OmissionSuggestion>>,
  val timeEntryInvitations: Loadable<Collection<TimeEntryInvitation>>,
  val workspaces: Map<Workspace.LocalId, Workspace>,
  val organizations: Map<OrganizationLocalId, Organization>,
  val projects: Map<ProjectId, Project>,
  val clients: Map<ClientLocalId, Client>,
  val tasks: Map<Task.LocalId, Task>,
  val tags: Map<Tag.LocalId, Tag>,
  val favorites: Loadable<Map<Favorite.LocalId, Favorite>>,
  val preferences: Loadable<UserPreferences>,
  val backStack: List<Destination>,
  val expandedGroupIds: Set<GroupId>,
  val entitiesPendingDeletion: PendingState,
  val shouldGroup: Boolean,
  val shouldScrollToTop: Boolean,
  override val appStatusState: AppStatusState,
  val isPomodoroSelected: Boolean,
  val timeEntryAction: ConfirmationState?,
  val pomodoroInfo: Loadable<PomodoroInfo>,
  val toastMessageToShow: String?,
  val timeEntriesDeleted: Set<TimeEntryLocalId>,
  val featureConfig: FeatureConfig?,
  val accountWasBlank: Boolean,
  val teamMembers: Map<Workspace.LocalId, Map<UserServerId, TeamMember>>,
  val goalsState: GoalsState? = null,
) : AppStatusAwareState {
  /**
   * Built once for each instance, so every copy() rebuilds it from the new fields. Time entries
   * and favorites that are not loaded yet give empty maps. The property is declared in the body,
   * so equals, hashCode and copy ignore it.
   */
  val summary = EntitiesMap(
      timeEntries = timeEntries.loadedMapOrEmpty(),
      workspaces = workspaces,
      projects = projects,
      clients = clients,
      tasks = tasks,
      tags = tags,
      favorites = favorites.loadedMapOrEmpty(),
      teamMembers = teamMembers
  )

  /**
   * The time entry slice the shared time entry reducer works on; entries still loading read as
   * none.
   */
  fun toTimeEntryState() = TimeEntryState(
      timeEntries.loadedMapOrEmpty(),
      workspaces,
      organizations,
      timeEntryAction,
      pomodoroInfo
  )

  companion object Factory {
    // shouldGroup always starts true and teamMembers always starts empty, so summary carries no
    // team members until a later copy fills them in.
    fun create(timerState: TimerState): TimeEntriesLogState {

      // The log's timeEntryAction comes from the timer's override action. Scroll and expanded
      // group flags come from the timer's builder.
      return TimeEntriesLogState(
          user = timerState.user,
          timeEntries = timerState.timeEntries,
          omissionSuggestions = timerState.omissionSuggestions,
          timeEntryInvitations = timerState.timeEntryInvitations,
          workspaces = timerState.workspaces,
          organizations = timerState.organizations,
          projects = timerState.projects,
          clients = timerState.clients,
          tasks = timerState.tasks,
          tags = timerState.tags,
          favorites = timerState.favorites,
          preferences = timerState.preferences,
          backStack = timerState.backStack,
          expandedGroupIds = timerState.builder.expandedGroupIds,
          entitiesPendingDeletion = timerState.entitiesPendingDeletion,
          shouldGroup = true,
          shouldScrollToTop = timerState.builder.shouldScrollToTop,
          appStatusState = timerState.appStatusState,
          isPomodoroSelected = timerState.isPomodoroSelected,
          timeEntryAction = timerState.confirmableTimeEntryOverrideAction,
          pomodoroInfo = timerState.pomodoroInfo,
          toastMessageToShow = timerState.toastMessageToShow,
          timeEntriesDeleted = timerState.timeEntriesDeleted,
          featureConfig = timerState.featureConfig,
          accountWasBlank = timerState.accountWasBlank,
          teamMembers = emptyMap(),
          goalsState = GoalsState.fromTimerState(timerState)
      )
    }

    /**
     * Writes back what the log may change; entities, preferences and the user stay as the timer
     * state has them.
     */
    fun toTimerState(timerState: TimerState, state: TimeEntriesLogState): TimerState = with(state) {
      // Only the builder's expandedGroupIds and shouldScrollToTop change; its other fields stay.
      // shouldGroup, teamMembers, goalsState, omissionSuggestions, invitations, featureConfig,
      // accountWasBlank and appStatusState are not written back.
      timerState.copy(
          timeEntries = timeEntries,
          backStack = backStack,
          entitiesPendingDeletion = entitiesPendingDeletion,
          isPomodoroSelected = isPomodoroSelected,
          confirmableTimeEntryOverrideAction = timeEntryAction,
          pomodoroInfo = pomodoroInfo,
          toastMessageToShow = toastMessageToShow,
          timeEntriesDeleted = timeEntriesDeleted,
          builder = timerState.builder.copy(expandedGroupIds = expandedGroupIds, shouldScrollToTop = shouldScrollToTop)
      )
    }
  }
}

/**
 * Writes the time entry reducer's result back into the log state; time entries stay unloaded
 * while the log's are still loading.
 */
fun TimeEntryState.toTimeEntriesLogState(globalState: TimeEntriesLogState) =
    globalState.copy(
        timeEntries = globalState.timeEntries.replaceLoaded(timeEntries),
        timeEntryAction = confirmableTimeEntryAction,
        pomodoroInfo = pomodoroInfo
    )
