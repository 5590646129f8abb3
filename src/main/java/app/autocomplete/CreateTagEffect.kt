/*
 * Creates one tag through the repository on the IO dispatcher and wraps the saved tag in a
 * TagCreated action. The nested Factory keeps the injected repository and dispatcher, so callers
 * pass only the tag name and workspace.
 */
package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.TagRepository
import app.timeentry2.Workspace
import com.weltera.repository.dto.CreateTagDTO
import app.autocomplete.AutocompleteAction.TagCreated
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CreateTagEffect(
    private val repository: TagRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val tagName: String,
    private val workspaceId: Workspace.LocalId
) : Effect<TagCreated> {
    override suspend fun execute(): TagCreated {
        return withContext(dispatcherProvider.io) {
            // The repository's returned tag is used, not the DTO, so the action carries the id the
            // repository assigned.
            val newTag = repository.createTag(CreateTagDTO(tagName, workspaceId))
            TagCreated(newTag)
        }
    }

    class Factory @Inject constructor(
        private val repository: TagRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(tagName: String, workspaceId: Workspace.LocalId) = CreateTagEffect(repository, dispatcherProvider, tagName, workspaceId)
    }
}
