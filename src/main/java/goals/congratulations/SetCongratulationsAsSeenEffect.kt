/*
 * Records the given goal ids as seen through the repository on the IO dispatcher, then returns
 * CongratulationsMarkedAsSeen to the reducer. The nested factory holds the repository and
 * dispatcher, so the reducer supplies only the ids when it creates the effect.
 */
package goals.congratulations

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.WorkspaceRepository
import app.timeentry2.Goal
import kotlinx.coroutines.withContext

class SetCongratulationsAsSeenEffect(
    private val goals: List<Goal.LocalId>,
    private val goalRepository: WorkspaceRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<CongratulationsViewAction> {

    override suspend fun execute(): CongratulationsViewAction {
        // The repository call runs on dispatcherProvider.io; if it throws, no action is returned
        // and the exception leaves execute.
        return withContext(dispatcherProvider.io) {
            goalRepository.setCongratulationsAsSeen(goals)

            CongratulationsViewAction.CongratulationsMarkedAsSeen
        }
    }

    class SetCongratulationsAsSeenEffectFactory(
        private val goalRepository: WorkspaceRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {

        fun create(goals: List<Goal.LocalId>) = SetCongratulationsAsSeenEffect(
            goals = goals,
            goalRepository = goalRepository,
            dispatcherProvider = dispatcherProvider
        )
    }
}
