package app.project.effects

import app.api.dto.EditProjectDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ExpenseRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext

class EditProjectEffect(
    private val projectRepository: ExpenseRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val editParams: EditProjectDTO
) : Effect<PreviewAction> {
    override suspend fun execute(): PreviewAction =
        withContext(dispatcherProvider.io) {
            // The returned project is wrapped as ProjectEdited; a failure throws out of run.
            val expense: Project = projectRepository.fetchExpenses(editParams)
            PreviewAction.ProjectEdited(expense)
        }

    /**
     * Holds the repository and dispatcher shared by each effect built with its own edit
     * parameters.
     */
    class EditProjectEffectFactory(
        val projectRepository: ExpenseRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
