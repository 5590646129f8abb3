/*
 * Turns the four add-favorite actions into state changes and effects over FavoritesState. The two
 * add actions only build a Favorite and return the add effect. The two result actions either
 * update the loaded list or set the toast message. The rank is read from the state when an add
 * action is handled, not when its effect completes.
 */
package com.weltera.timer.favorite.add.domain

import app.timeentry2.Favorite
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.fetchFavoritesEffect
import com.weltera.common.feature.services.favorites.FavoritesService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.timer.favorite.list.domain.FavoritesState
import javax.inject.Inject
import loadable.Loadable

/**
 * Adds a favorite made from a time entry or from the create-favorite page's entry, ranked after
 * the others: the add effect creates it on the server and stores it; once added it joins the list,
 * which is fetched again, and a failure is shown as a toast.
 */
class AddFavoriteReducer @Inject constructor(
    private val favoritesService: FavoritesService,
    private val addFavoriteEffectFactory: AddFavoriteEffect.Factory
) : Reducer<FavoritesState, AddFavoriteAction> {
    override fun reduce(state: Mutable<FavoritesState>, action: AddFavoriteAction): List<Effect<AddFavoriteAction>> =
        when (action) {
            is AddFavoriteAction.AddFavoriteFromTimeEntry -> {
                // Null when the time entries are not loaded or do not contain the id; then nothing
                // is added and no error is shown.
                val timeEntry = state().timeEntries.value?.get(action.timeEntryId)
                // A favorite made from a time entry is always created with the public flag false,
                // while the editable-entry branch below supplies its own flag.
                if (timeEntry == null) noEffect()
                else effectOf(
                    addFavoriteEffectFactory.create(
                        Favorite(
                            timeEntry.description, timeEntry.billable, false, timeEntry.projectId,
                            timeEntry.taskId, timeEntry.workspaceId, timeEntry.tagIds, state.nextRank()
                        )
                    )
                )
            }
            is AddFavoriteAction.CreateFavoriteFromEditableTimeEntry -> with(action.editableTimeEntry) {
                // Ranks 1, 2 and 5 give 6. With no favorites loaded, the new favorite gets 1.
                effectOf(
                    addFavoriteEffectFactory.create(
                        Favorite(description, billable, `public`, projectId, taskId, workspaceId, tagIds, state.nextRank())
                    )
                )
            }
            is AddFavoriteAction.FavoriteSuccessfullyAdded -> {
                state.mutate {
                    // Only a Loaded list receives the favorite, keyed by its id, which replaces
                    // any entry with the same id; other loadable states are left as they are until
                    // the refetch.
                    copy(favorites = (favorites as? Loadable.Loaded)?.let { Loadable.Loaded(it.value + (action.favorite.id to action.favorite)) } ?: favorites)
                }
                favoritesService.fetchFavoritesEffect(true)
            }
            is AddFavoriteAction.AddingFavoriteFailed ->
                state.mutateWithoutEffects { copy(toastMessageToShow = action.errorMsg) }
        }

    /** Ranks start at 1 and follow the highest one held. */
    private fun Mutable<FavoritesState>.nextRank(): Int =
        (this().favorites.value?.values?.maxOfOrNull { it.rank } ?: 0) + 1
}
