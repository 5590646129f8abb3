package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ClientRepository
import app.timeentry2.Tag
import app.timeentry2.Workspace
import api.dto.CreateTagDTO
import kotlinx.coroutines.withContext

class DuplicateTagsEffect(
    private val tagsRepository: ClientRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val allTags: Map<Tag.Id, Tag>,
    private val tagIds: Set<Tag.Id>,
    private val targetWorkspaceId: Workspace.Id
) : Effect<TagsDuplicated?> {
    /**
     * Any exception from the repository is swallowed and yields null, so one failed tag does not
     * stop the rest.
     */
    private suspend fun duplicateTagOnWorkspace(tag: Tag, workspaceId: Workspace.Id): Tag? {
        return try {
            tagsRepository.fetchClient(CreateTagDTO(tag.name, workspaceId))
        } catch (ex: Exception) {
            // Ignore errors, don't return new tag
            null
        }
    }

    override suspend fun execute(): TagsDuplicated? {
        return withContext(dispatcherProvider.io) {
            // Do not attempt to duplicate tag if it already exists with the same name on the target workspace
            val existingTagNames = allTags.values.filter { tag -> tag.workspaceId == targetWorkspaceId }.map { it.name }.toSet()
            // Ids missing from allTags are dropped silently, and so are tags whose name already
            // exists in the target workspace.
            val tagsToDuplicate = tagIds.mapNotNull { tagId -> allTags[tagId] }.filterNot { it.name in existingTagNames }
            val newTagIds = mutableListOf<Tag.Id>()

            // Tags are created one after another, not in parallel.
            tagsToDuplicate.forEach { tag ->
                val duplicatedTag = duplicateTagOnWorkspace(tag, targetWorkspaceId)
                if (duplicatedTag != null) {
                    newTagIds.add(duplicatedTag.localId)
                }
            }

            // Null, rather than an empty set, when nothing was created, including when every
            // creation failed.
            if (newTagIds.isNotEmpty()) TagsDuplicated(newTagIds.toSet()) else null
        }
    }

    class Factory(
        private val tagsRepository: ClientRepository,
        private val dispatcherProvider: DispatcherProvider
    )
}
