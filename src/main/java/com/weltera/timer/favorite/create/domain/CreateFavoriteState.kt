/*
 * Presents the create-favorite page as a slice of the timer state and writes its edits back.
 * fromTimerState builds a StartEditState from the timer's entities, back stack and start/edit
 * local fields, taking the entry from the last FavoriteCreation destination. toTimerState stores
 * the edited entry into that destination and copies the local fields back. As a result, the page
 * and the start/edit dialog share one set of suggestion, cursor and focus fields in the timer
 * builder. The entities are only read: toTimerState writes back the back stack, the toast and the
 * local fields, never users, projects or tags.
 */
package com.weltera.timer.favorite.create.domain

import app.destination.Destination
import app.project.effects.SuggestionEntities
import app.timeentry2.EditableTimeEntry
import app.timer2.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.startedit.domain.StartEditState
import loadable.loadedMapOrEmpty
import navigation.deeplink.BackStackState
import preferences.preferencesOrDefault

/**
 * State of the create-favorite page: the favorite's entry (the parameter of the last
 * Destination.FavoriteCreation on the back stack) with the entities it can refer to, held as the
 * start/edit dialog's state, whose reducer and selectors edit and show the entry.
 */
data class CreateFavoriteState(
    val startEditState: StartEditState,
    val toastMessageToShow: String?,
    val isLoading: Boolean = false,
) : BackStackState {
    /**
     * Every getter below reads through to startEditState, so the page and its embedded start/edit
     * state cannot disagree on these values.
     */
    override val backStack: List<Destination>
        get() = startEditState.backStack

    val editableTimeEntry: EditableTimeEntry
        get() = startEditState.editableTimeEntry

    val description: String
        get() = startEditState.description

    val descriptionChangedByUser: Boolean
        get() = startEditState.descriptionChangedByUser

    val actionChips: List<Any?>
        get() = startEditState.actionChips

    val suggestionEntities: SuggestionEntities
        get() = startEditState.suggestionEntities

    /**
     * The back stack is stored only inside startEditState; a pop made here is what toTimerState
     * later copies into the timer state.
     */
    override fun withBackStack(backStack: List<Destination>) = copy(startEditState = startEditState.copy(backStack = backStack))

    companion object {
        /**
         * Null when no create-favorite destination is on the back stack. The page's suggestions and
         * cursor are kept in the timer state's start/edit local state, as the start/edit dialog's are.
         */
        fun fromTimerState(timerState: TimerState): CreateFavoriteState? = with(timerState) {
            // With a back stack ending in FavoriteCreation(a), StartEdit, FavoriteCreation(b), the
            // entry of b is the one edited, and the earlier destination is left alone.
            val destination = backStack.filterIsInstance<Destination.FavoriteCreation>().lastOrNull() ?: return null
            // Suggestions, cursor and focus come from the shared start/edit local state, while the
            // confirmable action sits directly on the builder.
            val local = builder.startEditLocalState
            CreateFavoriteState(
                startEditState = StartEditState(
                    editableTimeEntry = destination.parameter,
                    user = user,
                    tags = tags,
                    tasks = tasks,
                    clients = clients,
                    projects = projects,
                    workspaces = workspaces,
                    organizations = organizations,
                    timeEntries = timeEntries.loadedMapOrEmpty(),
                    preferences = preferences.preferencesOrDefault(),
                    backStack = backStack,
                    autocompleteSuggestions = local.autocompleteSuggestions,
                    cursorPosition = local.cursorPosition,
                    maxNumberOfSuggestions = local.maxNumberOfSuggestions,
                    autocompleteConfirmableAction = builder.autocompleteConfirmableAction,
                    expandedSuggestionIds = local.expandedSuggestionIds,
                    descriptionChangedByUser = local.descriptionChangedByUser,
                    timeEntrySuggestionsWereDismissed = local.timeEntrySuggestionsWereDismissed,
                    isDescriptionFocused = local.isDescriptionFocused,
                ),
                toastMessageToShow = toastMessageToShow,
            )
        }

        /**
         * Writes the edited entry back into the last create-favorite destination (if the page is
         * still open), with the back stack, the toast and the page's suggestions.
         */
        fun toTimerState(timerState: TimerState, state: CreateFavoriteState): TimerState =
            with(state.startEditState) {
                // After the page pops itself, no FavoriteCreation is left and the index is -1. The
                // stack is then written back as it is, and the edited entry is not kept anywhere.
                val index = backStack.indexOfLast { it is Destination.FavoriteCreation }
                // toMutableList makes a new list, so replacing the destination does not touch the
                // list held by the create-favorite state.
                val newBackStack = if (index < 0) backStack else backStack.toMutableList().also {
                    it[index] = Destination.FavoriteCreation(editableTimeEntry)
                }
                // Copying from the current local state keeps any of its fields that this page does
                // not own. The fields set here must match those read in fromTimerState, or an edit
                // would be lost on the round trip.
                val local = timerState.builder.startEditLocalState
                timerState.copy(
                    backStack = newBackStack,
                    toastMessageToShow = state.toastMessageToShow,
                    builder = timerState.builder.copy(
                        autocompleteConfirmableAction = autocompleteConfirmableAction,
                        startEditLocalState = local.copy(
                            autocompleteSuggestions = autocompleteSuggestions,
                            cursorPosition = cursorPosition,
                            maxNumberOfSuggestions = maxNumberOfSuggestions,
                            expandedSuggestionIds = expandedSuggestionIds,
                            descriptionChangedByUser = descriptionChangedByUser,
                            timeEntrySuggestionsWereDismissed = timeEntrySuggestionsWereDismissed,
                            isDescriptionFocused = isDescriptionFocused,
                        )
                    )
                )
            }
    }
}
