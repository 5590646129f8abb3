/*
 * Holds the autocomplete data that the favorite-creation flow and the start/edit flow share, so
 * one autocomplete logic can serve both. A from* factory lifts the autocomplete-related fields out
 * of a parent state. The autocomplete code then works on this copy. The matching to* function
 * writes the result back into the parent with copy. The parent's other fields stay as they were,
 * so callers should write back into the same parent instance they lifted from. The back stack goes
 * both ways, so navigation changes made during autocomplete survive the round trip.
 */
package com.weltera.timer.autocomplete.domain

import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.models.common.AutocompleteSuggestion
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.startedit.domain.StartEditState

/**
 * Immutable snapshot whose overridden properties satisfy BackStackAwareState and
 * AutocompleteDataProvider. cursorPosition, the two flags and confirmableAction belong to this
 * class alone. Being a data class, every change goes through copy, and equality compares all
 * fifteen properties.
 */
internal data class AutocompleteState(
    override val autocompleteSuggestions: List<AutocompleteSuggestion.StartEditSuggestions>,
    override val editableTimeEntry: EditableTimeEntry,
    override val tags: Map<Tag.LocalId, Tag>,
    override val tasks: Map<Task.LocalId, Task>,
    override val clients: Map<Client.ClientLocalId, Client>,
    override val projects: Map<Project.ProjectId, Project>,
    override val workspaces: Map<Workspace.LocalId, Workspace>,
    override val organizations: Map<Organization.OrganizationLocalId, Organization>,
    override val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    override val expandedSuggestionIds: Set<Project.ProjectId>,
    val cursorPosition: Int,
    val timeEntrySuggestionsWereDismissed: Boolean,
    val descriptionChangedByUser: Boolean,
    val confirmableAction: ConfirmableAction?,
    override val backStack: List<Route>
) : BackStackAwareState<AutocompleteState>, AutocompleteDataProvider {
    /**
     * Conversion helpers sit here rather than in the parent states, so those states need no
     * knowledge of AutocompleteState.
     */
    companion object {
        /**
         * Maps each parameter one to one from the favorite state. The parent's
         * autocompleteConfirmableAction becomes confirmableAction. Maps and sets are passed as
         * references, not rebuilt.
         */
        fun fromCreateFavoriteState(createFavoriteState: CreateFavoriteState) =
            AutocompleteState(
                autocompleteSuggestions = createFavoriteState.autocompleteSuggestions,
                editableTimeEntry = createFavoriteState.editableTimeEntry,
                tags = createFavoriteState.tags,
                tasks = createFavoriteState.tasks,
                clients = createFavoriteState.clients,
                projects = createFavoriteState.projects,
                workspaces = createFavoriteState.workspaces,
                organizations = createFavoriteState.organizations,
                timeEntries = createFavoriteState.timeEntries,
                expandedSuggestionIds = createFavoriteState.expandedSuggestionIds,
                cursorPosition = createFavoriteState.cursorPosition,
                timeEntrySuggestionsWereDismissed = createFavoriteState.timeEntrySuggestionsWereDismissed,
                descriptionChangedByUser = createFavoriteState.descriptionChangedByUser,
                confirmableAction = createFavoriteState.autocompleteConfirmableAction,
                backStack = createFavoriteState.backStack
            )

        /**
         * Mirrors fromCreateFavoriteState for the start/edit flow, reading the same fields and
         * autocompleteConfirmableAction from StartEditState.
         */
        fun fromStartEditState(startEditState: StartEditState) =
            AutocompleteState(
                autocompleteSuggestions = startEditState.autocompleteSuggestions,
                editableTimeEntry = startEditState.editableTimeEntry,
                tags = startEditState.tags,
                tasks = startEditState.tasks,
                clients = startEditState.clients,
                projects = startEditState.projects,
                workspaces = startEditState.workspaces,
                organizations = startEditState.organizations,
                timeEntries = startEditState.timeEntries,
                expandedSuggestionIds = startEditState.expandedSuggestionIds,
                cursorPosition = startEditState.cursorPosition,
                timeEntrySuggestionsWereDismissed = startEditState.timeEntrySuggestionsWereDismissed,
                descriptionChangedByUser = startEditState.descriptionChangedByUser,
                confirmableAction = startEditState.autocompleteConfirmableAction,
                backStack = startEditState.backStack
            )

        /**
         * Takes the target parent as well as the autocomplete state because copy keeps every
         * parent field not named here. Passing a different or stale CreateFavoriteState would pair
         * new autocomplete data with that state's other values.
         */
        fun toCreateFavoriteState(
            createFavoriteState: CreateFavoriteState,
            autocompleteState: AutocompleteState
        ) = createFavoriteState.copy(
            autocompleteSuggestions = autocompleteState.autocompleteSuggestions,
            editableTimeEntry = autocompleteState.editableTimeEntry,
            expandedSuggestionIds = autocompleteState.expandedSuggestionIds,
            tags = autocompleteState.tags,
            clients = autocompleteState.clients,
            projects = autocompleteState.projects,
            workspaces = autocompleteState.workspaces,
            organizations = autocompleteState.organizations,
            timeEntries = autocompleteState.timeEntries,
            backStack = autocompleteState.backStack,
            cursorPosition = autocompleteState.cursorPosition,
            timeEntrySuggestionsWereDismissed = autocompleteState.timeEntrySuggestionsWereDismissed,
            descriptionChangedByUser = autocompleteState.descriptionChangedByUser,
            autocompleteConfirmableAction = autocompleteState.confirmableAction
        )

        /**
         * Same write-back pattern as toCreateFavoriteState. Fields of StartEditState not named in
         * this copy keep the values of the startEditState argument.
         */
        fun toStartEditState(
            startEditState: StartEditState,
            autocompleteState: AutocompleteState
        ) = startEditState.copy(
            autocompleteSuggestions = autocompleteState.autocompleteSuggestions,
            editableTimeEntry = autocompleteState.editableTimeEntry,
            tags = autocompleteState.tags,
            clients = autocompleteState.clients,
            projects = autocompleteState.projects,
            workspaces = autocompleteState.workspaces,
            organizations = autocompleteState.organizations,
            timeEntries = autocompleteState.timeEntries,
            expandedSuggestionIds = autocompleteState.expandedSuggestionIds,
            backStack = autocompleteState.backStack,
            cursorPosition = autocompleteState.cursorPosition,
            descriptionChangedByUser = autocompleteState.descriptionChangedByUser,
            autocompleteConfirmableAction = autocompleteState.confirmableAction,
            timeEntrySuggestionsWereDismissed = autocompleteState.timeEntrySuggestionsWereDismissed
        )
    }

    /**
     * A pending action awaiting user confirmation; a null confirmableAction on the state means
     * none is pending. Because the class is sealed, a when over it is exhaustive, and
     * DuplicateTags is its only subtype.
     */
    sealed class ConfirmableAction {
        /**
         * Carries the project the tags come from, the tags as a list, and the ids to duplicate as
         * a set, so repeated ids collapse to one entry.
         */
        data class DuplicateTags(
            val sourceProject: Project,
            val missingTags: List<Tag>,
            val tagsToDuplicate: Set<Tag.LocalId>
        ) : ConfirmableAction()
    }

    /**
     * Replaces the whole back stack with the given route list rather than appending to it, and
     * leaves every other field unchanged.
     */
    override fun changeBackStack(route: List<Route>) = copy(backStack = route)
}
