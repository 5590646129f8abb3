package com.weltera.timer.startedit.domain

import android.content.Context
import com.weltera.architecture.Selector
import com.weltera.models.common.AutocompleteSuggestion
import javax.inject.Inject

/**
 * The suggestions the start/edit dialog shows while a description is typed, at most
 * maxNumberOfSuggestions time entry suggestions among them.
 */
class AutocompleteSuggestionsSelector @Inject constructor(
    @Suppress("unused") private val context: Context
) : Selector<StartEditState, List<AutocompleteSuggestion.StartEditSuggestions>> {

    override suspend fun select(state: StartEditState): List<AutocompleteSuggestion.StartEditSuggestions> {
        val timeEntrySuggestions = state.autocompleteSuggestions
            .filterIsInstance<AutocompleteSuggestion.StartEditSuggestions.TimeEntry>()
            .take(state.maxNumberOfSuggestions)
        if (state.timeEntrySuggestionsWereDismissed) return state.autocompleteSuggestions - timeEntrySuggestions.toSet()
        return state.autocompleteSuggestions.filter {
            it !is AutocompleteSuggestion.StartEditSuggestions.TimeEntry || it in timeEntrySuggestions
        }
    }
}
