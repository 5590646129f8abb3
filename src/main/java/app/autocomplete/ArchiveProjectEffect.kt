/*
 * Archives a project in the repository on the I/O dispatcher and reports the result as a
 * ProjectArchived action. The nested Factory holds the injected repository and dispatcher, so
 * callers supply only the project for each effect.
 */
package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.ProjectRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ArchiveProjectEffect(
    private val repository: ProjectRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val projectId: Project
) : Effect<AutocompleteAction.ProjectArchived> {

    override suspend fun execute(): AutocompleteAction.ProjectArchived {
        // Whatever archiveProject returns is wrapped unchanged into the action.
        return withContext(dispatcherProvider.io) {
            AutocompleteAction.ProjectArchived(
                repository.archiveProject(projectId)
            )
        }
    }

    class Factory @Inject constructor(
        val repository: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
    ) {
        fun create(project: Project) = ArchiveProjectEffect(repository, dispatcherProvider, project)
    }
}
