/*
 * Builds an AutocompleteState from a PomodoroState so autocomplete logic can run on the pomodoro's
 * editable entry, and PomodoroStateUpdater writes the results back afterwards.
 */
package app.reducers

import app.autocomplete.AutocompleteState
import app.autocomplete.EntityType
import app.autocomplete.TimeEntryFilterRefB
import app.timeentry2.EditableTimeEntryMapper
import com.weltera.timer.pomodoro.domain.PomodoroState

internal class PomodoroToTimerStateMapper : (PomodoroState) -> AutocompleteState {
  override fun invoke(value: PomodoroState): AutocompleteState {
    // timeEntry is used twice: summarized for timeEntryView and wrapped in TimeEntryFilterRefB as
    // the autocompletable entity.
    val timeEntry = value.editableTimeEntry
    val timeEntryView = EditableTimeEntryMapper.toSummary(timeEntry)
    // Edit mode, entity editing and time entry suggestions are fixed on and read-only is fixed off
    // whatever the input, with Project, Tag and TimeEntry prioritized; tags becomes workspaceTags,
    // teamMembers becomes workspaceUsers, and descriptionChangedByUser becomes textChangedByUser.
    return AutocompleteState(
      autocompleteSuggestions = value.autocompleteSuggestions,
      timeEntryView = timeEntryView,
      workspaceTags = value.tags,
      tasks = value.tasks,
      clients = value.clients,
      projects = value.projects,
      workspaces = value.workspaces,
      organizations = value.organizations,
      timeEntries = value.timeEntries,
      workspaceUsers = value.teamMembers,
      userGroups = value.userGroups,
      loadTeamDataRequest = value.loadTeamDataRequest,
      expandedSuggestionIds = value.expandedSuggestionIds,
      user = value.user,
      isInEditMode = true,
      canAddEditTimeEntryEntities = true,
      autocompletableEntity = TimeEntryFilterRefB(timeEntry),
      prioritizedEntities = setOf(EntityType.Project, EntityType.Tag, EntityType.TimeEntry),
      cursorPosition = value.cursorPosition,
      timeEntrySuggestionsWereDismissed = value.timeEntrySuggestionsWereDismissed,
      textChangedByUser = value.descriptionChangedByUser,
      confirmableAction = value.autocompleteConfirmableAction,
      backStack = value.backStack,
      isReadOnly = false,
      showTimeEntrySuggestions = true,
    )
  }
}
