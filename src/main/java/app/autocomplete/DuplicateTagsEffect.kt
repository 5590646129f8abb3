/*
 * Copies a chosen set of tags into a target workspace by creating tags with the same names there.
 * Names the target workspace already has are skipped, and so are tags whose creation fails. The
 * ids of the new tags come back in a TagsDuplicated action, or null when nothing was created. The
 * Factory injects the repository and dispatcher, and callers pass the tag map, the selected ids
 * and the target workspace.
 */
package app.autocomplete

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.TagRepository
import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.weltera.repository.dto.CreateTagDTO
import app.autocomplete.AutocompleteAction.TagsDuplicated
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DuplicateTagsFromEditableTimeEntryToNewWorkspace(
    private val tagsRepository: TagRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val allTags: Map<Tag.LocalId, Tag>,
    private val tagIds: Set<Tag.LocalId>,
    private val targetWorkspaceId: Workspace.LocalId
) : Effect<TagsDuplicated?> {
    /**
     * A failure on one tag yields null here, so the loop in execute goes on with the remaining
     * tags.
     */
    private suspend fun duplicateTagOnWorkspace(tag: Tag, workspaceId: Workspace.LocalId): Tag? {
        return try {
            tagsRepository.createTag(CreateTagDTO(tag.name, workspaceId))
        } catch (ex: Exception) {
            // Ignore errors, don't return new tag
            null
        }
    }

    override suspend fun execute(): TagsDuplicated? {
        return withContext(dispatcherProvider.io) {
            // Do not attempt to duplicate tag if it already exists with the same name on the target workspace
            val existingTagNames = allTags.values.filter { tag -> tag.workspaceId == targetWorkspaceId }.map { it.name }.toSet()
            // Ids missing from allTags are dropped. For example, if tags named a and b are
            // selected and the target already has b, only a is created.
            val tagsToDuplicate = tagIds.mapNotNull { tagId -> allTags[tagId] }.filterNot { it.name in existingTagNames }
            val newTagIds = mutableListOf<Tag.LocalId>()

            // Tags are created one at a time, in the iteration order of tagIds.
            tagsToDuplicate.forEach { tag ->
                val duplicatedTag = duplicateTagOnWorkspace(tag, targetWorkspaceId)
                if (duplicatedTag != null) {
                    newTagIds.add(duplicatedTag.id)
                }
            }

            // Returning null rather than an empty set tells the caller that no new tag exists.
            if (newTagIds.isNotEmpty()) TagsDuplicated(newTagIds.toSet()) else null
        }
    }

    class Factory @Inject constructor(
        private val tagsRepository: TagRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(allTags: Map<Tag.LocalId, Tag>, tagIds: Set<Tag.LocalId>, targetWorkspaceId: Workspace.LocalId) =
            DuplicateTagsFromEditableTimeEntryToNewWorkspace(tagsRepository, dispatcherProvider, allTags, tagIds, targetWorkspaceId)
    }
}
