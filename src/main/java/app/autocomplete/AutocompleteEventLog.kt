/*
 * Builds log text for autocomplete actions and extracts a workspace id from an Identifier. The
 * when is a returned expression with no else branch, so it must cover every action subtype, and a
 * new action needs a branch here. Most entity contents are replaced by an Anon[...] marker that
 * holds only a class's simple name. Counts, ids, cursor positions and the typed text, passed
 * through forLogging, are written out.
 */
package app.autocomplete

import app.team.describe as describeTeamAction
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import app.selection.Suggestion

/**
 * Gives a human-readable description of a given [AutocompleteAction]
 * suitable for logging.
 */
fun AutocompleteAction.describe(): String {
    return when (val action = this) {
        // Branches without `is` match singleton actions, and branches with `is` match subtypes
        // whose fields are read through the smart-cast action.
        AutocompleteAction.AddNewTagChipTappedAction -> "Add tag chip tapped"
        is AutocompleteAction.SuggestionTapped -> "AutocompleteSuggestion tapped: Anon[${Suggestion.ProjectSuggestion::class.simpleName}]"
        is AutocompleteAction.SuggestionsUpdated -> "AutocompleteSuggestions updated with " +
                "List<${Suggestion.ProjectSuggestion::class.simpleName}>(${action.suggestions.size})"
        is AutocompleteAction.AccessDenied -> "Access denied"
        // This request action is separate from SuggestionsUpdated above, which carries the
        // resulting list and logs only its size.
        AutocompleteAction.UpdateAutocompleteSuggestions -> "Update AutocompleteSuggestions"
        is AutocompleteAction.TextChanged -> "Text changed to \"${action.text.forLogging()}\" " +
                "with cursor at position ${action.cursorPosition}"
        is AutocompleteAction.AdminActionTapped -> "AutocompleteSuggestion admin action tapped: Anon[${Suggestion.ProjectSuggestion::class.simpleName}]"
        is AutocompleteAction.BillableTappedOnPaidWorkspace -> "Billable tapped on paid workspace"
        is AutocompleteAction.BillableTappedOnFreeWorkspace -> "Billable tapped on free workspace"
        AutocompleteAction.BillableTappedOnEnforcedProject -> "Billable tapped on billable enforced project"
        // The cancel and the tap of duplicate tags log separately, and only the tap records the
        // tag ids and the target workspace id resolved by workspaceIdOf.
        AutocompleteAction.DuplicateTagsCancelled -> "Duplicate Tags Cancel Tapped"
        is AutocompleteAction.DuplicateTagsTapped -> "Duplicate Tags Tapped, tagIds: ${action.tagIds.joinToString()}, target wid: ${action.target.workspaceIdOf()}"
        is AutocompleteAction.ProjectArchived -> "Project Anon[${Project::class.simpleName}] was archived"
        is AutocompleteAction.RemoveProjectChipTappedAction -> "Remove project chip tapped Anon[${Project::class.simpleName}] and ${if (action.task != null) "Anon[${Task::class.simpleName}]" else null}"
        AutocompleteAction.AddNewProjectChipTappedAction -> "Add Project chip tapped"
        AutocompleteAction.PublicChipTapped -> "Public chip tapped"
        is AutocompleteAction.InviteeChipTapped -> "Invitee chip tapped"
        is AutocompleteAction.TagCreated -> "Tag created Anon[${Tag::class.simpleName}]"
        is AutocompleteAction.TagsDuplicated -> "Tags duplicated ${action.tags.joinToString()}"
        is AutocompleteAction.TaskSuggestionsToggled -> "Toggling task suggestions for project ${action.projectId}"
        is AutocompleteAction.AddTagSuggestionTapped -> "Add tag chip tapped"
        is AutocompleteAction.TeamHandling -> "Team handling: ${action.teamAction.describeTeamAction()}"
    }
}

/**
 * Resolves the workspace id from either key form: a TagKey's value supplies its workspaceId, while
 * a WorkspaceKey's value id is returned directly.
 */
fun Identifier<Project, Workspace>.workspaceIdOf(): Workspace.WorkspaceId {
    return when (this) {
        is Identifier.TagKey -> value.workspaceId
        is Identifier.WorkspaceKey -> value.id
    }
}
