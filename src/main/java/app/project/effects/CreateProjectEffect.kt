/*
 * Creates a project from a prebuilt CreateProjectDTO via the project repository, running the call
 * on the IO dispatcher. It returns a ProjectCreated action carrying the resulting Project.
 * Factory.create binds the injected repository and dispatcher, so callers supply only the DTO;
 * repository exceptions propagate out of execute.
 */
package app.project.effects

import com.weltera.repository.dto.CreateProjectDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.ProjectRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CreateProjectEffect(
    private val projectRepository: ProjectRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val createParams: CreateProjectDTO
) : Effect<PreviewAction> {
    override suspend fun execute(): PreviewAction =
        withContext(dispatcherProvider.io) {
            val expense: Project = projectRepository.createProject(createParams)
            PreviewAction.ProjectCreated(expense)
        }

    class Factory @Inject constructor(
        val api: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
    ) {
        fun create(createParams: CreateProjectDTO) = CreateProjectEffect(api, dispatcherProvider, createParams)
    }
}
