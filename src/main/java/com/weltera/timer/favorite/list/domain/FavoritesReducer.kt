/*
 * Handles favorites-list actions by updating FavoritesState through the Mutable wrapper and
 * returning the effects to run next. Adding a favorite opens favorite creation or shows a toast.
 * Clicking a favorite becomes a start-time-entry request. Removal takes two steps: the id is
 * marked pending and a removal effect is started, then a success or failure action clears the mark
 * and refetches the favorites.
 */
package com.weltera.timer.favorite.list.domain

import loadable.Loadable
import loadable.mapUnfinished
import com.weltera.common.feature.domain.fetchFavoritesEffect
import com.weltera.common.feature.extensions.returnEffect
import navigation.push
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.services.favorites.FavoritesService
import app.timeentry3.TimeEntryAction
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Favorite
import app.destination.Destination
import api.dto.StartTimeEntryDTO
import com.weltera.timer.di.FavoriteExceededMaxNumberMessage

import java.time.OffsetDateTime

import javax.inject.Inject

class FavoritesReducer @Inject constructor(
    private val favoritesService: FavoritesService,
    private val removeFavoriteEffectFactory: RemoveFavoriteEffect.Factory,
    private val timeService: TimeService,
    @FavoriteExceededMaxNumberMessage private val exceededMaxNumberMessage: String
) : Reducer<FavoritesState, FavoritesAction> {
    override fun reduce(state: Mutable<FavoritesState>, action: FavoritesAction): List<Effect<FavoritesAction>> =
        when (action) {
            FavoritesAction.AddFavoriteClicked -> {
                // Anything other than a loaded list counts as zero, so adding is allowed while
                // favorites are loading or have failed. With 9 loaded the creation screen opens;
                // with 10 the toast is shown.
                val favoritesCount =
                    (state().favorites as? Loadable.Loaded)?.value?.size ?: 0

                // No more than 10 favorites can be created
                if (favoritesCount < 10) {
                    val defaultWorkspaceId = state().user.value?.defaultWorkspaceId
                    val timeEntry = defaultWorkspaceId?.let { EditableTimeEntry.emptyFavorite(it) }

                    // Without a user or a default workspace no empty favorite can be built, so the
                    // click does nothing.
                    if (timeEntry != null)
                        state.mutateWithoutEffects {
                            copy(backStack = backStack.push(Destination.FavoriteCreation(timeEntry)))
                        }
                    else
                        noEffect()
                } else {
                    state.mutateWithoutEffects { copy(toastMessageToShow = exceededMaxNumberMessage) }
                }
            }
            is FavoritesAction.FavoriteClicked -> {
                val loadedFavorites = state().favorites

                // Clicks are only expected on a loaded list. In any other state, or for an id
                // missing from the map, the reducer throws.
                if (loadedFavorites !is Loadable.Loaded) {
                    throw IllegalStateException("Favorites are not loaded")
                }

                val favorite =
                    (loadedFavorites.value[action.favoriteId])
                        ?: throw IllegalStateException("Selected favorite ${action.favoriteId} is not in the state")

                // The start is not applied here; it is returned as a TimeEntryHandling effect, for
                // which this reducer itself returns no effect. The start time is read when the
                // click happens.
                effectOf(FavoritesAction.TimeEntryHandling(TimeEntryAction.StartTimeEntry(favorite.toStartTimeEntryDTO(timeService.now()))).toEffect())
            }
            is FavoritesAction.EditFavoritesToggled -> {
                state.mutateWithoutEffects { copy(localState = localState.copy(editMode = !localState.editMode)) }
            }
            FavoritesAction.EditSessionEnded -> state.mutateWithoutEffects { copy(localState = localState.copy(editMode = false)) }
            is FavoritesAction.RemoveFavoriteClicked -> {
                // The id is marked before the effect runs so the selector can flag the row. It
                // stays marked until a success or failure action for it arrives.
                state.addToPendingDeletion(action.favoriteId)
                Unit.returnEffect(removeFavoriteEffectFactory.create(action.favoriteId))
            }
            is FavoritesAction.FavoriteSuccessfullyRemoved -> {
                // On success the favorite leaves both the loaded map and the pending set. If the
                // list is not loaded, only the pending mark is cleared, and the Loadable goes
                // through mapUnfinished.
                state.update {
                    it.copy(
                        favorites = when (val favorites = it.favorites) {
                            Loadable.Uninitialized, Loadable.Loading, is Loadable.Error -> favorites.mapUnfinished()
                            is Loadable.Loaded -> Loadable.Loaded(favorites.value - action.favoriteId)
                        },
                        localState = it.localState.copy(favoritesPendingDeletion = it.localState.favoritesPendingDeletion - action.favoriteId)
                    )
                }

                Unit.returnEffect(favoritesService.fetchFavoritesEffect(true))
            }
            is FavoritesAction.FavoriteRemovalFailed -> {
                // On failure the error text is shown and the id is unmarked, but the list is left
                // untouched.
                state.update {
                    it.copy(
                        toastMessageToShow = action.errorMsg,
                        localState = it.localState.copy(favoritesPendingDeletion = it.localState.favoritesPendingDeletion - action.favoriteId)
                    )
                }

                Unit.returnEffect(favoritesService.fetchFavoritesEffect(true))
            }
            is FavoritesAction.TimeEntryHandling -> noEffect()
        }

    private fun Mutable<FavoritesState>.addToPendingDeletion(favoriteId: Favorite.LocalId) {
        update { state ->
            state.copy(localState = state.localState.copy(favoritesPendingDeletion = state.localState.favoritesPendingDeletion + favoriteId))
        }
    }

    /**
     * The arguments are positional, so their order must follow the StartTimeEntryDTO constructor;
     * the last two are fixed rather than taken from the favorite.
     */
    private fun Favorite.toStartTimeEntryDTO(time: OffsetDateTime) =
        StartTimeEntryDTO(
            description,
            time,
            billable,
            workspaceId,
            projectId,
            taskId,
            tagIds,
            emptySet(),
            false
        )
}
