/*
 * Handles add-favorite actions: both builders turn a time entry into a Favorite ranked after the
 * current highest and send it on as CreateFavorite through effectOf. CreateFavorite runs an
 * ordered series of checks against the workspaces, projects and existing favorites in state. The
 * first failing check picks the error, whose message becomes a toast; a favorite that passes every
 * check is handed to AddFavoriteEffect. Its FavoriteSuccessfullyAdded result only yields the
 * effects the sync controller gives for a favorite update. State is written only in the error
 * path, through toastMessageToShow.
 */
package timer.favorite.add

import app.effects2.SyncController
import app.favorite.validation.ValidationError
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.extensions.effectOf
import app.sync.effects.affectedBy
import app.timeentry2.Favorite
import com.weltera.models.domain.SyncReason
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import app.timeentry2.activeFavorites
import app.timeentry2.countPrivate
import app.timeentry2.countPublicInWorkspace

class AddFavoriteReducer(
        val syncController: SyncController,
        val addFavoriteEffectFactory: AddFavoriteEffect.AddFavoriteEffectFactory,
        val errorMessages: ErrorMessages
) : Reducer<AddFavoriteState, AddFavoriteAction> {


    /**
     * Toast texts, one per validation error kind, chosen at the mapping near the end of reduce.
     */
    data class ErrorMessages(
            val favoriteIsInvalidMessage: String,
            val favoriteAlreadyAddedMessage: String,
            val favoriteFeatureNotAvailableMessage: String,
            val privateFavoriteExceededMaxNumberMessage: String,
            val publicFavoriteExceededMaxNumberMessage: String,
            val publicFavoriteWithPrivateProjectMessage: String,
            val favoriteWithArchivedProjectMessage: String
    )

    private fun nextPosition(state: Store2<AddFavoriteState>): Int {
        /**
         * One above the highest stored rank, or 1 when there are no favorites; ranks 2 and 5 give
         * 6. Every stored favorite counts, not only active ones.
         */
        val nextRank = (state.invoke().favorites.values.maxByOrNull { it.rank }?.rank ?: 0) + 1
        return nextRank
    }

    override fun reduce(
            state: Store2<AddFavoriteState>,
            action: AddFavoriteAction
    ): List<Effect<AddFavoriteAction>> {

        return when (action) {
            is AddFavoriteAction.FavoriteSuccessfullyAdded -> {
                // Success changes no state; the returned effects are whatever affectedBy yields
                // for a favorite update.
                syncController.affectedBy(
                        SyncReason.FavoriteUpdated
                )
            }
            is AddFavoriteAction.AddFavoriteFromTimeEntry -> {
                // A missing id throws IllegalStateException instead of returning no effects, so
                // only ids present in state may be dispatched.
                val timeEntryToAdd = state().timeEntries[action.timeEntryId] ?: error("No such time entry found with id: ${action.timeEntryId}")

                val nextPosition = nextPosition(state)
                // Copies the entry's fields but always builds a private favorite, so the
                // public-only checks below never fire on this path.
                val favorite = Favorite(
                        workspaceId = timeEntryToAdd.workspaceId,
                        tagIds = timeEntryToAdd.tagIds,
                        description = timeEntryToAdd.description,
                        billable = timeEntryToAdd.billable,
                        projectId = timeEntryToAdd.projectId,
                        taskId = timeEntryToAdd.taskId,
                        rank = nextPosition,
                        isPublic = false
                )
                effectOf(
                        AddFavoriteAction.CreateFavorite(favorite)
                )
            }
            is AddFavoriteAction.CreateFavoriteFromEditableTimeEntry -> {
                val nextPosition = nextPosition(state)
                // Unlike the time-entry path, the public flag is taken from the edited entry.
                val favorite = action.editableTimeEntry.let {
                    Favorite(
                            workspaceId = it.workspaceId,
                            tagIds = it.tagIds,
                            description = it.description,
                            billable = it.billable,
                            projectId = it.projectId,
                            taskId = it.taskId,
                            rank = nextPosition,
                            isPublic = it.isPublic
                    )
                }
                effectOf(
                        AddFavoriteAction.CreateFavorite(favorite)
                )
            }
            is AddFavoriteAction.CreateFavorite -> {
                // Checks run in this order and the first match wins; a blank favorite without a
                // project in a workspace lacking the feature reports UnsupportedWorkspace, not
                // InvalidData.
                val error = with(action.favorite) {
                    val allFavorites = state().favorites.values
                    val workspaces = state().workspaces
                    val projects = state().projects
                    when {
                        // A workspace missing from state counts as lacking the feature, since null
                        // is not equal to true.
                        workspaces[workspaceId]?.features?.contains(WorkspaceFeature.Favorites) != true -> {
                            ValidationError.UnsupportedWorkspace
                        }
                        // A favorite needs either a non-blank description or a project.
                        description.isBlank() && projectId == null -> {
                            ValidationError.InvalidData
                        }
                        // A project id not found among the loaded projects is rejected.
                        projectId != null && projects[projectId] == null -> {
                            ValidationError.InvalidData
                        }
                        // Compared only with active favorites, on every listed field but not rank
                        // or the public flag, so a public and a private copy of the same entry
                        // count as duplicates.
                        activeFavorites(allFavorites).any { savedProject ->
                            description == savedProject.description &&
                                    billable == savedProject.billable &&
                                    projectId == savedProject.projectId &&
                                    taskId == savedProject.taskId &&
                                    workspaceId == savedProject.workspaceId &&
                                    tagIds == savedProject.tagIds
                        } -> {
                            ValidationError.Duplicate
                        }
                        // The cap of 10 is checked with countPrivate over all stored favorites and
                        // no workspace argument; with 10 counted, the next private one is refused.
                        !isPublic && countPrivate(allFavorites) >= 10 -> {
                            ValidationError.PrivateFavoritesExceededMaximum
                        }
                        // The public cap of 10 per workspace applies only when the workspace
                        // grants SetFavoritesAsPublic; without that permission, or with the
                        // workspace missing, this check is passed over and later checks decide.
                        isPublic && workspaces[workspaceId]?.permissions?.contains(Workspace.Permission.SetFavoritesAsPublic) ?: false && countPublicInWorkspace(
                                allFavorites,
                                workspaceId
                        ) >= 10 -> {
                            ValidationError.PublicFavoritesExceededMaximum
                        }
                        // Reaching here, any project id is known; a public favorite may not point
                        // at a project marked private.
                        isPublic && projectId != null && projects[projectId]?.isPrivate ?: false -> {
                            ValidationError.PublicFavoriteWithPrivateProject
                        }
                        // A project whose active flag is false is treated as archived, for private
                        // and public favorites alike.
                        projectId != null && projects[projectId]?.active == false -> {
                            ValidationError.FavoriteWithArchivedProject
                        }
                        else -> {
                            null
                        }
                    }
                }

                // A null error means every check passed.
                when (error) {
                    null -> {
                        // The effect is assembled from the factory's dependencies; the save
                        // happens only when the effect runs.
                        listOf<Effect<AddFavoriteAction>>(
                                AddFavoriteEffect(
                                        action.favorite,
                                        addFavoriteEffectFactory.favoriteRepository,
                                        addFavoriteEffectFactory.dispatcherProvider
                                )
                        )
                    }
                    else -> {
                        // The validation error is shown as a toast instead of creating the favorite
                        state.mutate {
                            // Each validation error maps to its own configured message, which
                            // replaces any earlier toast text.
                            copy(
                                    toastMessageToShow = when (error) {
                                        ValidationError.Duplicate -> errorMessages.favoriteAlreadyAddedMessage
                                        ValidationError.InvalidData -> errorMessages.favoriteIsInvalidMessage
                                        ValidationError.UnsupportedWorkspace -> errorMessages.favoriteFeatureNotAvailableMessage
                                        ValidationError.PrivateFavoritesExceededMaximum -> errorMessages.privateFavoriteExceededMaxNumberMessage
                                        ValidationError.PublicFavoritesExceededMaximum -> errorMessages.publicFavoriteExceededMaxNumberMessage
                                        ValidationError.PublicFavoriteWithPrivateProject -> errorMessages.publicFavoriteWithPrivateProjectMessage
                                        ValidationError.FavoriteWithArchivedProject -> errorMessages.favoriteWithArchivedProjectMessage
                                    }
                            )
                        }
                        // No effects on failure, so nothing is saved and no sync is requested.
                        emptyList()
                    }
                }
            }
        }
    }
}
