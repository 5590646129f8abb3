/*
 * Because the class is sealed, a when over these actions can be checked for exhaustiveness. Inputs
 * without a payload are data objects. The rest are data classes carrying what the handler needs,
 * such as a tapped suggestion, a project or tag, or a set of tag ids.
 */
package app.autocomplete

import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.selection.Suggestion
import com.weltera.models.common.AutocompleteSuggestion

/**
 * Every input the description autocomplete handles: typing, chip taps, suggestion taps and the
 * results of its effects.
 */
sealed class AutocompleteAction {
    data object AddProjectChipTapped : AutocompleteAction()

    data object AddTagChipTapped : AutocompleteAction()

    /**
     * Pairs the chosen admin action, Edit or Archive, with the suggestion it was chosen on.
     */
    data class AutocompleteSuggestionAdminActionTapped(
        val autocompleteSuggestionAdminAction: AutocompleteSuggestionAdminAction,
        val autocompleteSuggestion: AutocompleteSuggestion.StartEditSuggestions,
    ) : AutocompleteAction()

    /**
     * The goal editor sends this with a project suggestion when one of its project rows is tapped.
     */
    data class AutocompleteSuggestionTapped(
        val autocompleteSuggestion: AutocompleteSuggestion.StartEditSuggestions,
    ) : AutocompleteAction()

    data class AutocompleteSuggestionsUpdated(
        val autocompleteSuggestions: List<AutocompleteSuggestion.StartEditSuggestions>,
    ) : AutocompleteAction()

    /**
     * cursorPosition is a character offset into description; the goal editor always passes the
     * text's length.
     */
    data class DescriptionEntered(val description: String, val cursorPosition: Int) : AutocompleteAction()

    data object DuplicateTagsCancelTapped : AutocompleteAction()

    /**
     * Carries the project the tags come from and the ids of the tags to duplicate.
     */
    data class DuplicateTagsTapped(val sourceProject: Project, val tagsToDuplicate: Set<Tag.LocalId>) : AutocompleteAction()

    data class ProjectArchived(val project: Project) : AutocompleteAction()

    data class TagCreated(val tag: Tag) : AutocompleteAction()

    data class TagChipTapped(val tag: Tag) : AutocompleteAction()

    /**
     * The goal editor's "No project" row also sends this.
     */
    data object RemoveProjectChipTapped : AutocompleteAction()

    data class TagsDuplicated(val duplicatedTags: Set<Tag.LocalId>) : AutocompleteAction()

    data object UpdateAutocompleteSuggestions : AutocompleteAction()

    /**
     * The suggestions UpdateAutocompleteSuggestionsEffect made for the typed description.
     */
    data class SuggestionsLoaded(val suggestions: List<Suggestion.ProjectSuggestion>) : AutocompleteAction()

    data object BillableTappedOnFreeWorkspace : AutocompleteAction()

    data class AccessDenied(val organization: Organization) : AutocompleteAction()

    data object BillableTapped : AutocompleteAction()

    data class ToggleTaskSuggestionsTapped(val projectId: Project.ProjectId) : AutocompleteAction()

    companion object {
        enum class AutocompleteSuggestionAdminAction {
            Edit,
            Archive,
        }
    }
}
