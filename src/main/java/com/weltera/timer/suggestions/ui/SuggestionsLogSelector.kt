/*
 * Derives the suggestions log view state from SuggestionsState without keeping any state of its
 * own. It waits for preferences, honours the suggestions toggle, then maps loaded items to row
 * view models or falls back to placeholders. Apart from the wait for preferences, the result is
 * always Loaded.
 */
package com.weltera.timer.suggestions.ui

import app.projectview.fromTimeEntry
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionViewModel
import app.timeentry2.UserPreferences
import loadable.Executable
import loadable.Loadable
import suggestions.SuggestionsState
import suggestions2.SuggestionsLogViewState
import suggestions2.placeholderSuggestion
import javax.inject.Inject

/**
 * Maps suggestions state into a view state of the suggestions log.
 */
class SuggestionsLogSelector @Inject constructor() : Executable<SuggestionsState, Loadable<SuggestionsLogViewState>> {
    /**
     * Returns Uninitialized until preferences have loaded, whatever state the suggestions are in.
     */
    override suspend fun execute(state: SuggestionsState): Loadable<SuggestionsLogViewState> {
        // Destructuring is positional: this takes the first, third, fourth, fifth and eighth
        // components of SuggestionsState, whatever their names.
        val (suggestionsLoadable, _, projectLookup, taskLookup, clientLookup, _, _, preferencesLoadable) = state
        // The cast checks only the Loaded wrapper, not its type argument, since generics are
        // erased.
        val preferences = (preferencesLoadable as? Loadable.Loaded<UserPreferences>)?.value
            ?: return Loadable.Uninitialized
        // With suggestions turned off, the view gets an empty list rather than placeholders.
        if (!preferences.showSuggestionsEnabled) {
            return Loadable.Loaded(SuggestionsLogViewState(emptyList(), preferences))
        }
        // placeholders are shown while the suggestions have not loaded yet
        val suggestionViewModels = if (suggestionsLoadable is Loadable.Loaded) {
            // Ids carry a type prefix so a calendar event and a time entry with the same number
            // cannot collide.
            suggestionsLoadable.value.map {
                // This when is the lambda's value, so it must cover every SuggestionItem type;
                // adding a type breaks the build until it is mapped here.
                when(it) {
                    is SuggestionItem.Calendar -> SuggestionViewModel(
                        id = "Calendar-${it.calendarEvent.id}",
                        description = it.calendarEvent.description,
                        project = null,
                        taskName = null,
                        suggestion = it
                    )
                    is SuggestionItem.MostUsed -> {
                        val timeEntry = it.timeEntry
                        // Project and client are looked up from the entry; a task name is shown
                        // only when the task id is found in the lookup.
                        val projectViewModel = projectLookup.fromTimeEntry(timeEntry, clientLookup)
                        // For example, an entry with id 42 becomes MostUsed-42, while calendar
                        // event 42 becomes Calendar-42.
                        val id = "MostUsed-${timeEntry.id}"
                        SuggestionViewModel(
                            id = id,
                            description = timeEntry.description,
                            project = projectViewModel,
                            taskName = taskLookup[timeEntry.taskId]?.name,
                            suggestion = it,
                        )
                    }
                }
            }
        } else {
            // Any state other than Loaded, including a failure, shows three placeholder rows.
            listOf(
                placeholderSuggestion(1),
                placeholderSuggestion(2),
                placeholderSuggestion(3)
            )
        }
        return Loadable.Loaded(
            SuggestionsLogViewState(
                suggestions = suggestionViewModels,
                preferences = preferences
            )
        )
    }
}
