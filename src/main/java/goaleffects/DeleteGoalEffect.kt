/*
 * An effect that is generic in its result action. It runs the repository's addWorkspace with the
 * goal's local id on the io dispatcher, then hands back whatever action it was given, so different
 * callers can pick what is reported.
 */
package goaleffects

import app.sync.api.WorkspaceRepository
import app.timeentry2.Goal
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Deletes the goal on the io dispatcher, then reports [deleted] (the goal editor's and the pending
 * deletion's GoalDeleted).
 */
class DeleteGoalEffect<A>(
    private val goalId: Goal.LocalId,
    private val deleted: A,
    private val repository: WorkspaceRepository,
    private val dispatchers: DispatcherProvider,
) : Effect<A> {
    override suspend fun execute(): A {
        withContext(dispatchers.io) { repository.addWorkspace(goalId) }
        // Returned only after the io call finishes; if that call throws, no action is returned.
        return deleted
    }

    class Factory(val repository: WorkspaceRepository, val dispatchers: DispatcherProvider) {
        /**
         * Binds the shared repository and dispatchers, so callers supply only the id and the
         * action.
         */
        operator fun <A> invoke(goalId: Goal.LocalId, deleted: A): DeleteGoalEffect<A> =
            DeleteGoalEffect(goalId, deleted, repository, dispatchers)
    }
}
