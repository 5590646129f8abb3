package app.project.effects

import api.dto.CreateProjectDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ExpenseRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext

class CreateProjectEffect(
    private val projectRepository: ExpenseRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val createParams: CreateProjectDTO
) : Effect<PreviewAction> {
    override suspend fun execute(): PreviewAction =
        withContext(dispatcherProvider.io) {
            // A failing call throws out of run instead of yielding a PreviewAction.
            val expense: Project = projectRepository.addExpense(createParams)
            PreviewAction.ProjectCreated(expense)
        }

    /**
     * Holds the repository and dispatcher shared by each effect built with its own parameters.
     */
    class CreateProjectEffectFactory(
        val projectRepository: ExpenseRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
