/*
 * Lists the kinds of rows the start/edit autocomplete can show. These are existing time entries,
 * projects, tasks paired with their project, and tags. There are also rows offering to create a
 * project or tag from the typed name, and data-less header and placeholder rows.
 */
package com.weltera.models.common

import app.timeentry2.Project as ProjectModel
import app.timeentry2.Tag as TagModel
import app.timeentry2.Task as TaskModel
import app.timeentry2.TimeEntry as TimeEntryModel

/**
 * A row the start/edit autocomplete can offer while a description is typed.
 */
sealed class AutocompleteSuggestion {
    sealed class StartEditSuggestions : AutocompleteSuggestion() {
        data class TimeEntry(val timeEntry: TimeEntryModel) : StartEditSuggestions()

        data class Project(val project: ProjectModel) : StartEditSuggestions()

        data class Task(val task: TaskModel, val project: ProjectModel) : StartEditSuggestions()

        data class Tag(val tag: TagModel) : StartEditSuggestions()

        /**
         * CreateProject and CreateTag hold only the typed text, not a model object.
         */
        data class CreateProject(val name: String) : StartEditSuggestions()

        data class CreateTag(val name: String) : StartEditSuggestions()

        /**
         * The data object rows hold no values, so they compare equal by identity alone and print
         * by their name.
         */
        data object PreviouslyTrackedTimeEntriesHeader : StartEditSuggestions()

        data object DisabledCreateTagSuggestion : StartEditSuggestions()

        data object NoProjectsHeader : StartEditSuggestions()

        data object NoMatchingProjectsHeader : StartEditSuggestions()

        data object NoTagsHeader : StartEditSuggestions()

        data object NoMatchingTagsHeader : StartEditSuggestions()
    }
}
