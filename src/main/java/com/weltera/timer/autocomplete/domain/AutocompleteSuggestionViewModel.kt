/*
 * Defines the kinds of row in the start/edit autocomplete list as a closed set, so code that
 * renders or handles rows can switch over every case. Headers carry only text or nothing at all.
 * Every other row carries a local id, its display fields and the StartEditSuggestions value it
 * stands for.
 */
package com.weltera.timer.autocomplete.domain

import app.projectview.ProjectViewModel
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions

/**
 * One row of the start/edit autocomplete list, ready to show. Each selectable row carries the
 * suggestion it stands for, which is what a tap on it reports.
 */
sealed class AutocompleteSuggestionViewModel {
    data class Header(val label: String) : AutocompleteSuggestionViewModel()

    /**
     * A fixed header that has no label of its own.
     */
    data object PreviouslyTrackedTimeEntriesHeader : AutocompleteSuggestionViewModel()

    /**
     * Both projectViewModel and taskName are nullable here, whereas the project row always carries
     * a project view.
     */
    data class TimeEntryAutocompleteSuggestion(
        val id: TimeEntry.LocalId,
        val description: String,
        val projectViewModel: ProjectViewModel?,
        val taskName: String?,
        val autocompleteSuggestion: StartEditSuggestions.TimeEntry
    ) : AutocompleteSuggestionViewModel()

    /**
     * isOpen tells whether the project's tasks are listed below it; isEditable whether the user
     * may edit or archive the project from the row.
     */
    data class ProjectAutocompleteSuggestion(
        val id: Project.ProjectId,
        val isOpen: Boolean,
        val isEditable: Boolean,
        val numberOfTasks: Int,
        val projectViewModel: ProjectViewModel,
        val autocompleteSuggestion: StartEditSuggestions.Project
    ) : AutocompleteSuggestionViewModel()

    data class TaskAutocompleteSuggestion(
        val id: Task.LocalId,
        val taskName: String,
        val autocompleteSuggestion: StartEditSuggestions.Task
    ) : AutocompleteSuggestionViewModel()

    data class TagAutocompleteSuggestion(
        val id: Tag.LocalId,
        val tagName: String,
        val autocompleteSuggestion: StartEditSuggestions.Tag
    ) : AutocompleteSuggestionViewModel()

    /**
     * The suggestion is typed to CreateProject only, whereas CreateTag accepts any
     * StartEditSuggestions so that it can carry the disabled variant.
     */
    data class CreateProject(
        val name: String,
        val autocompleteSuggestion: StartEditSuggestions.CreateProject
    ) : AutocompleteSuggestionViewModel()

    /**
     * A disabled row (the user may not create tags here) reports DisabledCreateTagSuggestion.
     */
    data class CreateTag(
        val name: String,
        val isEnabled: Boolean,
        val autocompleteSuggestion: StartEditSuggestions
    ) : AutocompleteSuggestionViewModel()
}
