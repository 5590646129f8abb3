/*
 * Finds which of the entry's tags share an exact name with a tag of the destination workspace; tag
 * ids missing from the tags map are skipped. The name check only counts when the workspace
 * actually changes.
 */
package app.autocomplete

import app.common.Option
import app.suggestions.Autocomplete

/**
 * Switches to the tapped workspace; when tags of the entry have namesakes in that workspace,
 * the duplicate tags screen is shown as well.
 */
internal fun AutocompleteReducer.filterTagsFromOtherWorkspaces(
    action: AutocompleteAction.SuggestionTapped
): TimeEntryEditableState.() -> TimeEntryEditableState = {
    val source = action.suggestion as Autocomplete.Suggestion.WorkspaceSuggestion

    val entity = autocompletableEntity

    val tagIds = entity.tagIds

    val destinationWorkspaceId = source.workspace.id

    val oldTags = tagIds.mapNotNull { tags[it] }

    val tagsInDestinationWorkspace = tags
        .filterValues { it.workspaceId == destinationWorkspaceId }
        .map { it.value.name }
        .toSet()

    val sameNameTags = oldTags.filter { tagsInDestinationWorkspace.contains(it.name) }

    val filteredDestination = if (entity.workspaceId != destinationWorkspaceId &&
        sameNameTags.isNotEmpty()
    ) {
        // Example: an entry in workspace 1 is tagged Billing and Ops, and workspace 2 owns a tag
        // named Billing; switching to 2 shows DuplicateTags with unavailableTags [Billing] and the
        // tag ids from before the switch.
        AutocompleteReducer.changeWorkspace(this, destinationWorkspaceId).copy(
            currentScreen = TimeEntryEditableState.Screen.DuplicateTags(
                source = Option.Some(source.workspace),
                unavailableTags = sameNameTags,
                tagIds = tagIds
            )
        )
    } else {
        // With the same workspace or no shared tag names, only the workspace changes.
        AutocompleteReducer.changeWorkspace(this, destinationWorkspaceId)
    }

    filteredDestination
}
