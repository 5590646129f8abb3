/*
 * Reduces favorite actions by changing FavoritesState through the store and returning effects for
 * follow-up work. Adding a favorite picks a workspace that has the Favorites feature and opens an
 * editable entry there. Tapping a favorite either shows its sync error or starts a time entry
 * built from its fields. Removing and reverting are handed to effects from injected factories, and
 * a successful removal triggers a full sync.
 */
package app.favorites2

import api.dto.TimeEntryDTO
import app.effects2.SyncController
import app.effects2.filterContainingAll
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import com.weltera.komposable.extensions.effectOf
import app.reduxhelpers.updateState
import app.sync.syncAll
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import com.weltera.models.domain.SyncReason
import app.timeentry2.SyncStatus
import app.timeentry2.WorkspaceFeature
import app.timeentry2.unquotedMessage
import app.timeentry3.TimeEntryAction
import loadable.Loadable
import time.TimeService

class FavoriteEffectHandler(
        private val syncController: SyncController,
        private val removeFavoriteEffectFactory: RemoveFavoriteEffect.RemoveFavoriteEffectFactory,
        private val revertFavoriteEffectFactory: RevertFavoriteEffect.RevertFavoriteEffectFactory,
        private val timeService: TimeService
) : Reducer<FavoritesState, FavoriteAction> {
    /**
     * Every state change goes through updateState, and the returned list holds the effects to run
     * next; it is empty when an action only changes state or does nothing.
     */
    override fun reduce(
            state: Store<FavoritesState>,
            action: FavoriteAction
    ): List<Effect> {
        // Starts empty, and at most one branch replaces it, so branches that only touch state
        // return no effects.
        var effects = listOf<Effect>()
        val stateSource = state.stateSource
        when (action) {
            FavoriteAction.AddFavoriteTapped -> {
                // Nothing happens if the user isn't loaded, has no default workspace, or no
                // workspace supports favorites, because the whole expression then yields null.
                val editableTimeEntry = stateSource().user.value?.defaultWorkspaceId?.let { defaultWorkspaceId ->
                    val workspacesSupportingFavorites = stateSource().workspaces
                            .filterContainingAll(WorkspaceFeature.Favorites)
                    if (workspacesSupportingFavorites.isNotEmpty()) {
                        if (workspacesSupportingFavorites.containsKey(defaultWorkspaceId)) {
                            EditableTimeEntry(workspaceId = defaultWorkspaceId, entityType = EntityType.Favorite)
                        } else {
                            // The default workspace lacks the feature, so the first supporting
                            // workspace in the map's iteration order is used.
                            EditableTimeEntry(workspaceId = workspacesSupportingFavorites.entries.first().key, entityType = EntityType.Favorite)
                        }
                    } else null
                }
                if (editableTimeEntry != null) {
                    state.updateState { copy(editableTimeEntry = editableTimeEntry) }
                }
            }
            is FavoriteAction.FavoriteTapped -> {
                val favoritesState = stateSource().favorites
                if (favoritesState is Loadable.Loaded) {
                    // An id missing from the loaded map is treated as a broken invariant and
                    // throws instead of being ignored.
                    val selectedFavorite = favoritesState.value[action.favoriteId]?.let {
                        it
                    } ?: throw IllegalStateException("Selected favorite ${action.favoriteId} is not in the state")
                    val syncStatus = selectedFavorite.syncStatus
                    // A favorite whose last sync failed isn't started; a dialog shows its error
                    // and keeps its id so that FixSyncError can revert the same favorite.
                    if (syncStatus is SyncStatus.SyncFailed) {
                        val errorMessage = syncStatus.error.unquotedMessage() ?: "Unknown sync error"
                        state.updateState {
                            copy(localState = localState.copy(
                                    syncErrorDialogMessage = FavoriteSyncErrorMessage(errorMessage, selectedFavorite.id)
                            ))
                        }
                    } else {
                        // start a new time entry at the current time from the favorite's details
                        val startTimeEntryDto = TimeEntryDTO(
                                start = timeService.nowDateTime(),
                                description = selectedFavorite.description,
                                billable = selectedFavorite.billable,
                                workspaceId = selectedFavorite.workspaceId,
                                tagIds = selectedFavorite.tagIds,
                                projectId = selectedFavorite.projectId,
                                taskId = selectedFavorite.taskId,
                                userEmails = setOf(),
                                nonBillableTask = false
                        )
                        // Starting is delegated by wrapping StartTimeEntry in TimeEntryHandling;
                        // this handler changes nothing for that action.
                        effects = effectOf(FavoriteAction.TimeEntryHandling(
                                TimeEntryAction.StartTimeEntry(
                                        startTimeEntryDTO = startTimeEntryDto
                                )))
                    }
                } else {
                    // Taps are only expected once favorites are loaded; any other Loadable case
                    // throws IllegalStateException.
                    error("Favorites are not loaded")
                }
            }

            FavoriteAction.EditFavoritesToggled -> {
                // Flips edit mode, while EditSessionEnded always forces it off.
                state.updateState { copy(localState = localState.copy(editMode = !localState.editMode)) }
            }

            is FavoriteAction.TimeEntryHandling -> {

            }

            FavoriteAction.EditSessionEnded -> {
                state.updateState { copy(localState = localState.copy(editMode = false)) }
            }
            is FavoriteAction.RemoveFavoriteClicked -> {
                effects = listOf(removeFavoriteEffectFactory(action.favoriteId))
            }
            FavoriteAction.FavoriteSuccessfullyRemoved -> {
                // After a removal succeeds, all data is synced with FavoriteUpdated as the reason.
                effects = syncController.syncAll(SyncReason.FavoriteUpdated)
            }

            is FavoriteAction.FixSyncError -> {
                // Closes the error dialog first; the revert then runs as an effect built for the
                // same favorite id.
                state.updateState { copy(localState = localState.copy(syncErrorDialogMessage = null)) }
                effects = listOf(revertFavoriteEffectFactory(action.favoriteId))
            }

            // This handler makes no state change and returns no effect after a successful revert.
            FavoriteAction.FavoriteSuccessfullyReverted -> {

            }

            FavoriteAction.DismissSyncErrorDialog -> {
                state.updateState { copy(localState = localState.copy(syncErrorDialogMessage = null)) }
            }
        }
        return effects
    }
}
