/*
 * Reduces StartEditAction values for the start/edit favorite screen, mutating the store in place
 * and returning effects to run next. Closing events hide the timer, the Add button starts an
 * add-favorite request built from the current editable time entry, and a FavoriteAdded result
 * yields effects for Close, which reaches the closing branch again. All other wrapped actions
 * leave state alone and return no effects.
 */
package app.favorites

import app.effects.EffectFactory
import app.effects.EffectHelper
import app.effects.EffectRunner
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.util.ListBuilder
import timer.favorite.add.AddFavoriteAction

internal class StartEditReducer : Reducer {

    override fun reduce(previousState: Store2, action: Any): List<Any> {
        // Unchecked cast: any action that is not a StartEditAction throws ClassCastException, so
        // only StartEditAction values may reach this reducer.
        action as StartEditAction

        return when {
            action == StartEditAction.Close || action == StartEditAction.DialogDismissed || action == StartEditAction.CloseButtonTapped -> {
                EffectRunner.mutate(previousState) { it.hideTimer() }
                emptyList()
            }
            action == StartEditAction.AddButtonTapped -> {
                // Requires the current state to be a CreateFavoriteState; any other state makes
                // this cast throw.
                val editableTimeEntry = (previousState.currentState() as CreateFavoriteState).editableTimeEntry
                val effect = EffectFactory.effect(StartEditAction.AddFavoriteHandling(AddFavoriteAction.CreateFromEditableTimeEntry(editableTimeEntry)))
                ListBuilder.build(effect)
            }
            action is StartEditAction.AddFavoriteHandling -> {
                when (action.addFavoriteAction) {
                    is AddFavoriteAction.CreateFavorite -> {
                        emptyList()
                    }
                    is AddFavoriteAction.AddFromTimeEntry -> {
                        emptyList()
                    }
                    is AddFavoriteAction.CreateFromEditableTimeEntry -> {
                        emptyList()
                    }
                    is AddFavoriteAction.FavoriteAdded -> {
                        // Ends the add flow: once dispatched, Close hits the first branch above
                        // and hides the timer.
                        EffectHelper.effectsFor(StartEditAction.Close)
                    }
                }
            }
            action is StartEditAction.AutocompleteActionHandling -> {
                emptyList()
            }
            action is StartEditAction.TimeEntryHandling -> {
                emptyList()
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
