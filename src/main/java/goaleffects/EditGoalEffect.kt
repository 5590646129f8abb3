/*
 * An effect that hands the editor's update to the repository's updateGoal on the io dispatcher and
 * wraps the result in GoalEditAction.GoalCreated for the editor.
 */
package goaleffects

import addedit.goal.GoalEditAction
import api.dto.UpdateGoalDTO
import app.sync.api.WorkspaceRepository
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Stores the editor's changes to a goal, on the io dispatcher, and reports the goal as stored.
 */
class EditGoalEffect(
    private val update: UpdateGoalDTO,
    private val repository: WorkspaceRepository,
    private val dispatchers: DispatcherProvider,
) : Effect<GoalEditAction> {
    /**
     * The caller suspends until updateGoal returns; if it throws, the exception leaves execute.
     */
    override suspend fun execute(): GoalEditAction =
        withContext(dispatchers.io) { GoalEditAction.GoalCreated(repository.updateGoal(update)) }

    class Factory(val repository: WorkspaceRepository, val dispatchers: DispatcherProvider)
}
