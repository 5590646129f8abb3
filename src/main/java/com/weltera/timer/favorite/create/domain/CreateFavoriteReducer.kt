/*
 * Decides what the create-favorite page's buttons do and when the page closes; edits of the entry
 * are left to the start/edit reducer through the action conversions. A done or add tap reads the
 * entry from state. It then either sets a toast or emits an AddFavoriteHandling effect, and the
 * add-favorite side's answer comes back through this reducer. Closing always pops the top
 * destination.
 */
package com.weltera.timer.favorite.create.domain

import com.weltera.architecture.extensions.toEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.timer.favorite.add.domain.AddFavoriteAction
import com.weltera.timer.di.FavoriteIsInvalidMessage
import javax.inject.Inject
import navigation.pop

/**
 * The create-favorite page's buttons: done hands the entry to the add-favorite reducer when it
 * makes a favorite (a description or a project), close leaves the page, and the page closes once
 * the favorite is added. The entry's edits are the start/edit reducer's.
 */
class CreateFavoriteReducer @Inject constructor(
    @FavoriteIsInvalidMessage private val favoriteIsInvalidMessage: String
) : Reducer<CreateFavoriteState, CreateFavoriteAction> {
    override fun reduce(state: Mutable<CreateFavoriteState>, action: CreateFavoriteAction): List<Effect<CreateFavoriteAction>> =
        when (action) {
            // All three close actions share one path: the top destination is popped and no effect
            // runs.
            CreateFavoriteAction.CloseButtonTapped,
            CreateFavoriteAction.Close,
            CreateFavoriteAction.DialogDismissed -> state.close()
            CreateFavoriteAction.DoneButtonTapped,
            CreateFavoriteAction.AddButtonTapped -> {
                val entry = state().editableTimeEntry
                // An entry counts as empty only when both tests hold. A description of only spaces
                // with no project shows the toast. The same description with a project, or any
                // non-blank text without a project, goes on to the add-favorite flow.
                if (entry.description.isBlank() && entry.projectId == null)
                    state.mutateWithoutEffects { copy(toastMessageToShow = favoriteIsInvalidMessage) }
                else
                    effectOf(CreateFavoriteAction.AddFavoriteHandling(AddFavoriteAction.CreateFavoriteFromEditableTimeEntry(entry)).toEffect())
            }
            is CreateFavoriteAction.AddFavoriteHandling -> when (action.addFavoriteAction) {
                is AddFavoriteAction.FavoriteSuccessfullyAdded -> state.close()
                else -> noEffect()
            }
            else -> noEffect()
        }

    /**
     * Popping goes through withBackStack, which writes the new stack into the start/edit state
     * that CreateFavoriteState reads it from.
     */
    private fun Mutable<CreateFavoriteState>.close(): List<Effect<CreateFavoriteAction>> =
        mutateWithoutEffects { withBackStack(backStack.pop()) }
}
