/*
 * Sends an EditProjectDTO to the project repository's editProject on the IO dispatcher and returns
 * the resulting project wrapped in a ProjectEdited action. Factory.create binds the injected
 * repository and dispatcher, so callers pass only the edit parameters. Exceptions from the
 * repository propagate out of execute.
 */
package app.project.effects

import com.weltera.repository.dto.EditProjectDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.ProjectRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext
import javax.inject.Inject

class EditProjectEffect(
    private val projectRepository: ProjectRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val editParams: EditProjectDTO
) : Effect<PreviewAction> {
    override suspend fun execute(): PreviewAction =
        withContext(dispatcherProvider.io) {
            val expense: Project = projectRepository.editProject(editParams)
            PreviewAction.ProjectEdited(expense)
        }

    class Factory @Inject constructor(
        val api: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
    ) {
        fun create(editParams: EditProjectDTO) = EditProjectEffect(api, dispatcherProvider, editParams)
    }
}
