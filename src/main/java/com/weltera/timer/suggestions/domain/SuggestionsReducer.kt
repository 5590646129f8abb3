/*
 * Turns suggestion screen actions into state changes or follow-up actions. Hiding suggestions sets
 * the toast message to the injected label. Tapping a suggestion converts it into a shared time
 * entry action and emits it wrapped in TimeEntryHandling. TimeEntryHandling itself produces
 * nothing in this reducer. The tap path goes through mapToTimeEntryAction, which reads the clock
 * from timeService only for calendar suggestions.
 */
package com.weltera.timer.suggestions.domain

import api.dto.StartTimeEntryDTO
import com.weltera.architecture.extensions.toEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.timer.di.SuggestionsHiddenMessage
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionItem.Calendar as CalendarSuggestion
import app.suggestions.SuggestionItem.MostUsed as MostUsedSuggestion
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.ContinueTimeEntry
import app.timeentry3.TimeEntryAction.StartTimeEntry
import suggestions.SuggestionAction
import suggestions.SuggestionAction.HideSuggestionsTapped
import suggestions.SuggestionAction.SuggestionTapped
import suggestions.SuggestionAction.TimeEntryHandling
import suggestions.SuggestionsState
import time.TimeService
import javax.inject.Inject

/**
 * label is nullable and the hide action writes it unchanged, so a null label leaves no toast
 * message in the state.
 */
class SuggestionsReducer @Inject constructor(
    private val timeService: TimeService,
    @SuggestionsHiddenMessage private val label: String?
) : Reducer<SuggestionsState, SuggestionAction> {

    /**
     * Only the hide branch changes state; the tap branch returns a single effect and leaves state
     * untouched.
     */
    override fun reduce(state: Store2<SuggestionsState>, action: SuggestionAction): List<Effect<SuggestionAction>> = when (action) {
        is TimeEntryHandling -> noEffect()
        is HideSuggestionsTapped -> {
            state.mutateWithoutEffects<SuggestionsState, SuggestionAction> { copy(toastMessageToShow = label) }
        }
        is SuggestionTapped -> {
            // Both mapped actions carry isSuggestion = true, so the downstream handler can tell
            // they came from a suggestion.
            val timeEntryAction = action.suggestion.mapToTimeEntryAction()
            // The mapped action is returned as a SuggestionAction effect; when it reaches this
            // reducer, the TimeEntryHandling branch returns noEffect, so it does not loop back
            // here.
            effectOf<SuggestionAction>(TimeEntryHandling(timeEntryAction).toEffect())
        }
    }

    private fun SuggestionItem.mapToTimeEntryAction(): TimeEntryAction = when (this) {
        is MostUsedSuggestion -> {
            // A most used suggestion resumes the existing entry by its id instead of building a
            // new one, so no other entry fields are set here.
            ContinueTimeEntry(
                id = timeEntry.id,
                isSuggestion = true
            )
        }
        is CalendarSuggestion -> {
            // The event's entry starts now, in the workspace the event maps to.
            StartTimeEntry(
                startTimeEntryDTO = StartTimeEntryDTO(
                    description = calendarEvent.description,
                    startTime = timeService.now(),
                    billable = false,
                    workspaceId = workspaceId,
                    projectId = null,
                    taskId = null,
                    tagIds = emptySet(),
                    sharedWith = emptySet(),
                    pomodoro = false
                ),
                isSuggestion = true
            )
        }
    }
}
