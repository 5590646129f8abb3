package com.weltera.timer.startedit.domain

import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction
import app.timeentry2.TimeEntry
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.common.AutocompleteSuggestion
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Suggests earlier time entries of the edited entry's workspace whose description contains the
 * typed one, newest first, one per distinction, at most maxNumberOfSuggestions; none while the
 * description is blank.
 */
class UpdateAutocompleteSuggestionsEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val state: StartEditState
) : Effect<StartEditAction> {
    override suspend fun execute(): StartEditAction =
        withContext(dispatcherProvider.computation) {
            val editable = state.editableTimeEntry
            val suggestions = if (editable.description.isBlank()) emptyList() else state.timeEntries.values
                .filter { it.workspaceId == editable.workspaceId && it.id !in editable.ids && !it.isDeleted }
                .filter { it.description.contains(editable.description.trim(), ignoreCase = true) }
                .sortedByDescending { it.startTime }
                .distinctBy { it.distinction() }
                .take(state.maxNumberOfSuggestions)
                .map { AutocompleteSuggestion.StartEditSuggestions.TimeEntry(it) }
            TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.AutocompleteSuggestionsUpdated(suggestions))
        }

    class Factory @Inject constructor(private val dispatcherProvider: DispatcherProvider) {
        fun create(state: StartEditState) = UpdateAutocompleteSuggestionsEffect(dispatcherProvider, state)
    }
}

/**
 * Entries equal in every field copied here count as one suggestion.
 */
private fun TimeEntry.distinction(): TimeEntrySuggestionDisambiguation =
    TimeEntrySuggestionDisambiguation(description, billable, workspaceId, projectId, taskId, tagIds)
