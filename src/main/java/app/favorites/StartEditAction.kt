/*
 * Defines the closed set of actions for the start/edit favorite screen: four singleton events
 * (three UI taps or dismissals plus a Close command) and three wrappers carrying actions from the
 * add-favorite, autocomplete and time-entry features. Each wrapper also implements that feature's
 * holder interface, returning the wrapped action from its override so the feature's own code can
 * read it.
 */
package app.favorites

import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteStateHolder
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import timer.favorite.add.AddFavoriteAction
import timer.favorite.add.AddFavoriteActionHolder

sealed class StartEditAction {
    data object CloseButtonTapped : StartEditAction()

    data object AddButtonTapped : StartEditAction()

    data object DialogDismissed : StartEditAction()

    data object Close : StartEditAction()

    data class AddFavoriteHandling(val addFavoriteAction: AddFavoriteAction) : StartEditAction(), AddFavoriteActionHolder {
        override val action: AddFavoriteAction
            get() = addFavoriteAction
    }

    /**
     * The state property required by AutocompleteStateHolder returns the wrapped action itself
     * rather than a separate state object.
     */
    data class AutocompleteActionHandling(val autocompleteAction: AutocompleteAction) : StartEditAction(), AutocompleteStateHolder {
        override val state: AutocompleteAction
            get() = autocompleteAction
    }

    /**
     * Adapts a wrapped TimeEntryAction to TimeEntryActionSource, and currentAction always returns
     * the wrapped action.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : StartEditAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}
