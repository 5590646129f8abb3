/*
 * An effect that passes the goal description to the workspace repository's fetchWorkspace on the
 * io dispatcher, then turns the result into the editor's next action.
 */
package goaleffects

import addedit.goal.GoalEditAction
import api.dto.CreateGoalDTO
import app.sync.api.WorkspaceRepository
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Stores the new goal the editor describes, on the io dispatcher, and reports it created.
 */
class CreateGoalEffect(
    private val goal: CreateGoalDTO,
    private val repository: WorkspaceRepository,
    private val dispatchers: DispatcherProvider,
) : Effect<GoalEditAction> {
    /**
     * withContext suspends until the io work ends. If fetchWorkspace throws, the exception leaves
     * execute and no action is returned.
     */
    override suspend fun execute(): GoalEditAction =
        withContext(dispatchers.io) { GoalEditAction.GoalCreated(repository.fetchWorkspace(goal)) }

    class Factory(val repository: WorkspaceRepository, val dispatchers: DispatcherProvider)
}
