package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ClientRepository
import app.timeentry2.Workspace
import api.dto.CreateTagDTO
import kotlinx.coroutines.withContext

/**
 * Creates one tag named tagName in workspaceId and reports it as TagCreated; a failure from the
 * repository propagates to the caller.
 */
class CreateTagEffect(
    private val repository: ClientRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val tagName: String,
    private val workspaceId: Workspace.Id
) : Effect<TagCreated> {
    override suspend fun execute(): TagCreated {
        // The repository call runs on the IO dispatcher, so the caller's context is never blocked
        // while the tag is created.
        return withContext(dispatcherProvider.io) {
            val newTag = repository.fetchClient(CreateTagDTO(tagName, workspaceId))
            TagCreated(newTag)
        }
    }

    class Factory(
        private val repository: ClientRepository,
        private val dispatcherProvider: DispatcherProvider
    )
}
