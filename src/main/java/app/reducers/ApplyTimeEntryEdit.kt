/*
 * Writes a CreateFavoriteState back into a TimerState, returning the timer state unchanged when it
 * is null. Favorites and time entries are combined with replaceLoaded, each FavoriteCreation
 * destination is rebuilt around the state's editableTimeEntry, and a small set of builder fields
 * is copied over.
 */
package app.reducers

import app.destination.Destination
import app.timer2.TimerState
import app.favorites.CreateFavoriteState
import loadable.replaceLoaded

class ApplyTimeEntryEdit :
    Function2<TimerState, CreateFavoriteState?, TimerState> {

    override operator fun invoke(arg1: TimerState, arg2: CreateFavoriteState?): TimerState {
        return if (arg2 != null) {
            val favorites = replaceLoaded(arg1.favorites, arg2.favorites)
            val timeEntries =
                replaceLoaded(arg1.timeEntries, arg2.timeEntries)
            // Only FavoriteCreation entries are replaced; all others keep their value and
            // position.
            val destinations: List<Destination> = arg2.destinations.map {
                if (it is Destination.FavoriteCreation)
                    Destination.FavoriteCreation(arg2.editableTimeEntry)
                else
                    it
            }
            // Unlike ApplyStartEdit, fields such as autocompleteSuggestions, editableTimeEntry and
            // tagsInfo are not written into the builder here.
            val stateBuilder: TimerState.LocalState = arg1.builder.copy(
                tags = arg2.tags,
                cursorPosition = arg2.cursorPosition,
                autocompleteConfirmableAction = arg2.autocompleteConfirmableAction,
                timeEntrySuggestionDismissed = arg2.timeEntrySuggestionsWereDismissed,
                appStatusState = arg2.appStatusState,
                localState = arg2.editLocalState,
            )
            arg1.copy(
                projects = arg2.projects,
                timeEntries = timeEntries,
                favorites = favorites,
                destinations = destinations,
                backStack = arg2.backStack,
                builder = stateBuilder,
            )
        } else {
            arg1
        }
    }
}
