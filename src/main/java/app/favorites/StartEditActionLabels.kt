/*
 * Turns a StartEditAction into a readable label; wrapper actions defer to their feature's describe
 * function for the inner action.
 */
package app.favorites

import app.autocomplete.describe
import app.timeentry3.describe
import timer.favorite.add.describe

internal fun StartEditAction.describeAction(): String {
    // Singletons are matched by equality and wrappers by type; since this when has no subject, the
    // compiler does not check it against the sealed class, so a new subclass falls to the else
    // branch and throws at runtime.
    return when {
        this == StartEditAction.CloseButtonTapped -> {
            "Close button tapped"
        }
        this == StartEditAction.DialogDismissed -> {
            "StartEdit dialog dismissed"
        }
        this == StartEditAction.AddButtonTapped -> {
            "Add button tapped"
        }
        this is StartEditAction.TimeEntryHandling -> {
            "Time Entry action: ${describe(timeEntryAction)}"
        }
        this is StartEditAction.AutocompleteActionHandling -> {
            "Autocomplete action: ${autocompleteAction.describe()}"
        }
        this is StartEditAction.AddFavoriteHandling -> {
            "Add favorite action: ${addFavoriteAction.describe()}"
        }
        this == StartEditAction.Close -> {
            "Start/edit view closed"
        }
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
}
