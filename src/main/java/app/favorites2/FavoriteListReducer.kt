/*
 * Builds the screen's view state from FavoritesState. A favorites value that isn't loaded passes
 * through as the same Loadable case. Loaded favorites become sorted view models, plus flags for
 * edit mode, favorite creation and the sync-error dialog. Project, task and tags are looked up in
 * the state's maps.
 */
package app.favorites2

import app.timeentry2.Favorite
import app.timeentry2.SyncStatus
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import app.timeentry2.countPrivate
import app.timeentry2.countPublicInWorkspace
import loadable.Executable
import loadable.Loadable

/**
 * Transform the store state into the view state.  Mostly this is selecting the information from
 * the [FavoritesState] and combining it into discrete units of information that can be displayed on the screen
 */
class FavoriteListReducer : Executable<FavoritesState, Loadable<FavoritesViewState>> {

    override suspend fun execute(state: FavoritesState): Loadable<FavoritesViewState> {
        return when (val favoritesState = state.favorites) {
            is Loadable.Uninitialized -> {
                Loadable.Uninitialized
            }
            is Loadable.Loading -> {
                Loadable.Loading
            }
            is Loadable.Error -> {
                Loadable.Error(favoritesState.exception)
            }
            is Loadable.Loaded -> {
                // Failed deletions stay visible so the user can tap them to reach the sync-error
                // dialog. Missing project or task ids resolve to null, and unknown tag ids are
                // dropped. A public favorite is deletable only with the Public permission.
                val favoriteViewModels = favoritesState.value.values.filter {
                    // drop deleted favorites unless their sync failed
                    !(it.isDeleted && it.syncStatus !is SyncStatus.SyncFailed)
                }.sortedWith(compareBy(
                        {
                            // Sort order is failed syncs first, then the newest sync timestamp
                            // first through negation, then description ascending. For example, a
                            // failed favorite at 5 comes before a synced one at 9, and a synced
                            // one at 9 comes before a synced one at 5.
                            when (it.syncStatus) {
                                is SyncStatus.SyncFailed -> 0
                                else -> 1
                            }
                        },
                        { -it.syncStatus.timestamp },
                        { it.description }
                )).map { favorite ->
                    FavoriteViewModel(
                            id = favorite.id,
                            description = favorite.description,
                            billable = favorite.billable,
                            `public` = favorite.isPublic,
                            workspaceId = favorite.workspaceId,
                            project = favorite.projectId?.let { state.projects.get(it) },
                            task = favorite.taskId?.let { state.tasks.get(it) },
                            tags = favorite.tagIds.mapNotNull { state.tags[it] }.toSet(),
                            syncStatus = favorite.syncStatus,
                            isDeletable = !favorite.isPublic || favorite.permissions.contains(Favorite.Permission.Public)
                    )
                }
                val localState = state.localState
                val workspaces = state.workspaces.values
                // The counts below use every favorite, including the deleted ones that the list
                // hides.
                val favorites = favoritesState.value.values
                Loadable.Loaded(FavoritesViewState(
                        favorites = favoriteViewModels,
                        editModeEnabled = localState.editMode,
                        creatingFavoritesEnabled = workspaces.filter { it.features.containsAll(listOf(WorkspaceFeature.Favorites)) }.let { featureSupportingWorkspaces ->
                            featureSupportingWorkspaces.isNotEmpty() && (
                                    (favorites.countPrivate() < 10) ||
                                            (featureSupportingWorkspaces.any {
                                                // Creation is allowed when some workspace supports
                                                // favorites and either fewer than 10 favorites are
                                                // private or a workspace granting
                                                // SetFavoritesAsPublic holds fewer than 10 public
                                                // ones. For example, 10 private favorites and 3
                                                // public ones in such a workspace still allow it.
                                                it.permissions.contains(Workspace.Permission.SetFavoritesAsPublic) && favorites.countPublicInWorkspace(it.id) < 10
                                            })
                                    )


                        },
                        syncErrorMessage = localState.syncErrorDialogMessage
                ))
            }
        }

    }
}
