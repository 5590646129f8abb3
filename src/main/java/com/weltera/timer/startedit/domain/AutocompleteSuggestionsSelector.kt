/*
 * Turns the start/edit state's suggestions into rows ready to show. select first caps the time
 * entry suggestions, or drops them all once they were dismissed, and keeps every other kind in its
 * order. Each kept suggestion is then mapped to a row model. Entity lookups go through the state's
 * maps and headers get their text from string resources. Rows keep the suggestion they came from,
 * so a tap can be traced back to it.
 */
package com.weltera.timer.startedit.domain

import android.content.Context
import app.projectview.ProjectViewModel
import app.timeentry2.Project
import com.weltera.architecture.Selector
import com.weltera.models.common.AutocompleteSuggestion
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.timer.R
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The suggestions the start/edit dialog shows while a description is typed, at most
 * maxNumberOfSuggestions time entry suggestions among them, as rows ready to show.
 */
class AutocompleteSuggestionsSelector @Inject constructor(
    @ApplicationContext private val context: Context
) : Selector<StartEditState, List<AutocompleteSuggestionViewModel>> {

    /**
     * Filtering happens before mapping, and the order of state.autocompleteSuggestions is kept
     * throughout.
     */
    override suspend fun select(state: StartEditState): List<AutocompleteSuggestionViewModel> {
        // The first maxNumberOfSuggestions time entry suggestions in list order: with a cap of 2
        // and entries [a, b, c, d], a and b are kept.
        val timeEntrySuggestions = state.autocompleteSuggestions
            .filterIsInstance<AutocompleteSuggestion.StartEditSuggestions.TimeEntry>()
            .take(state.maxNumberOfSuggestions)
        // Once dismissed, every time entry suggestion is dropped and other kinds stay.
        val suggestions = if (state.timeEntrySuggestionsWereDismissed) state.autocompleteSuggestions.filterNot { it is AutocompleteSuggestion.StartEditSuggestions.TimeEntry }
        else state.autocompleteSuggestions.filter {
            // Membership uses equality, so a later suggestion equal to a kept one is kept as well;
            // with the cap of 2 above, c and d are dropped while headers, projects and tags stay.
            it !is AutocompleteSuggestion.StartEditSuggestions.TimeEntry || it in timeEntrySuggestions
        }
        // One row per kept suggestion.
        return suggestions.map { it.toViewModel(state) }
    }

    /**
     * The when covers every suggestion kind, so a new kind needs a branch here. Project rows count
     * only the project's active tasks, and time entry rows look up the project and task by id;
     * either is null when the id is null or missing from the map.
     */
    private fun StartEditSuggestions.toViewModel(state: StartEditState): AutocompleteSuggestionViewModel = when (this) {
        is StartEditSuggestions.TimeEntry -> AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion(
            id = timeEntry.id,
            description = timeEntry.description,
            projectViewModel = timeEntry.projectId?.let { state.projects[it] }?.toViewModel(state),
            taskName = timeEntry.taskId?.let { state.tasks[it] }?.name,
            autocompleteSuggestion = this
        )
        // The project's tasks are listed below it while its id is among the expanded ones.
        is StartEditSuggestions.Project -> AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion(
            id = project.id,
            isOpen = project.id in state.expandedSuggestionIds,
            isEditable = Project.Permission.UpdateProject in project.permissions,
            numberOfTasks = state.tasks.values.count { it.projectId == project.id && it.active },
            projectViewModel = project.toViewModel(state),
            autocompleteSuggestion = this
        )
        is StartEditSuggestions.Task -> AutocompleteSuggestionViewModel.TaskAutocompleteSuggestion(task.id, task.name, this)
        is StartEditSuggestions.Tag -> AutocompleteSuggestionViewModel.TagAutocompleteSuggestion(tag.id, tag.name, this)
        is StartEditSuggestions.CreateProject -> AutocompleteSuggestionViewModel.CreateProject(name, this)
        is StartEditSuggestions.CreateTag -> AutocompleteSuggestionViewModel.CreateTag(name, isEnabled = true, autocompleteSuggestion = this)
        // The disabled create-tag row has an empty name and cannot be used.
        StartEditSuggestions.DisabledCreateTagSuggestion ->
            AutocompleteSuggestionViewModel.CreateTag("", isEnabled = false, autocompleteSuggestion = this)
        // This header carries no text of its own.
        StartEditSuggestions.PreviouslyTrackedTimeEntriesHeader -> AutocompleteSuggestionViewModel.PreviouslyTrackedTimeEntriesHeader
        StartEditSuggestions.NoProjectsHeader -> AutocompleteSuggestionViewModel.Header(context.getString(R.string.no_projects_exist_yet))
        StartEditSuggestions.NoMatchingProjectsHeader ->
            AutocompleteSuggestionViewModel.Header(context.getString(R.string.no_matching_or_active_projects))
        StartEditSuggestions.NoTagsHeader -> AutocompleteSuggestionViewModel.Header(context.getString(R.string.no_tags_exist_yet))
        StartEditSuggestions.NoMatchingTagsHeader -> AutocompleteSuggestionViewModel.Header(context.getString(R.string.no_matching_tags_exist))
    }

    /**
     * The client name is null when the project has no client or the client is not in the state's
     * map.
     */
    private fun Project.toViewModel(state: StartEditState) =
        ProjectViewModel(id, name, color, clientId?.let { state.clients[it] }?.name)
}
