/*
 * Works as one function whose integer id picks one of six transforms for an untyped value. Each
 * branch casts the value to the type it expects, so a value of the wrong type throws
 * ClassCastException.
 */
package app.timer.ui

import authentication.AuthenticationState
import app.collections.CollectionCopier
import app.events.AppEvent
import app.events.Route
import loadable.Loadable
import app.timeentry2.UserPreferences
import app.timeentry2.WorkspaceFeature
import app.tokenreset.TokenResetState

class TimerLogActions(private val id: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (id) {
            // Only checks the cast and returns Unit.
            0 -> {
                value as List<*>
                Unit
            }
            // Returns a copy with showSuggestionsEnabled flipped; for example, true becomes false.
            1 -> {
                value as UserPreferences
                value.copy(showSuggestionsEnabled = !value.showSuggestionsEnabled)
            }
            // Resets user to Uninitialized and puts a copied back stack into the new state.
            2 -> {
                value as AuthenticationState
                value.copy(
                    user = Loadable.Uninitialized,
                    backStack = CollectionCopier.copy(value.backStack)
                )
            }
            3 -> {
                AppEvent.Navigate(value as Route)
            }
            // Returns the feature id as a string.
            4 -> {
                value as WorkspaceFeature
                value.id.toString()
            }
            else -> {
                // Every id other than 0 to 4 lands here, including negative ones.
                value as TokenResetState
                value.copy(
                    localState = value.localState.copy(
                        confirmableAction = TokenResetState.ConfirmableAction.UnsyncedDataDetected,
                        retryAction = null
                    )
                )
            }
        }
    }
}
