package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ExpenseRepository
import app.timeentry2.Project
import kotlinx.coroutines.withContext

internal class ArchiveProjectEffect(
    private val repository: ExpenseRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val projectId: Project
) : Effect<AutocompleteAction.ProjectArchived> {

    override suspend fun execute(): AutocompleteAction.ProjectArchived {
        // The repository update runs on the IO dispatcher so it stays off the caller's thread.
        return withContext(dispatcherProvider.io) {
            AutocompleteAction.ProjectArchived(
                repository.updateExpense(projectId)
            )
        }
    }

    /**
     * Gathers what is needed to build the effect apart from the project, which is given per
     * instance.
     */
    class Dependencies(
        val repository: ExpenseRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
