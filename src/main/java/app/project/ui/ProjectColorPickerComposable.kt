/*
 * Carries every input of the project editor form and renders ProjectEditorForm with those inputs,
 * unchanged, when invoked in a composition. The inputs include the project, client, workspace,
 * colour choices, autocomplete query and suggestions, and the form's event callbacks.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import app.project.effects.AutocompleteQuery
import app.timeentry2.Client
import app.timeentry2.EditableProject
import app.timeentry2.Workspace
import app.chips.AutocompleteItem
import domain.values.HSVColor

class ProjectColorPickerComposable(
        private val editableProject: EditableProject,
        private val suggestions: List<AutocompleteItem>,
        private val onSuggestionClicked: (AutocompleteItem) -> Unit,
        private val isCompact: Boolean,
        private val client: Client?,
        private val workspace: Workspace,
        private val projectColors: List<Any>,
        private val onColorPicked: (Any) -> Unit,
        private val customColor: HSVColor,
        private val onHueSaturationChanged: (Any) -> Unit,
        private val onColorValueChanged: (Any) -> Unit,
        private val onClientClick: () -> Unit,
        private val onRemoveClientClick: () -> Unit,
        private val onWorkspaceClick: PickerCallback,
        private val onAutocompleteClosed: () -> Unit,
        private val onPrivateToggled: (Any) -> Unit,
        private val onCloseTapped: () -> Unit,
        private val onDoneTapped: () -> Unit,
        private val suggestionsPlaceholder: String,
        private val autoCompleteQuery: AutocompleteQuery,
        private val onAutoCompleteQueryInputted: (Any) -> Unit,
        private val onProjectNameEntered: (Any) -> Unit
) {
    /**
     * All 22 inputs are passed by name, so reordering the constructor parameters does not change
     * what the form receives.
     */
    @Composable
    operator fun invoke() {
        ProjectEditorForm(
                editableProject = editableProject,
                suggestions = suggestions,
                onSuggestionClicked = onSuggestionClicked,
                isCompact = isCompact,
                client = client,
                workspace = workspace,
                projectColors = projectColors,
                onColorPicked = onColorPicked,
                customColor = customColor,
                onHueSaturationChanged = onHueSaturationChanged,
                onColorValueChanged = onColorValueChanged,
                onClientClick = onClientClick,
                onRemoveClientClick = onRemoveClientClick,
                onWorkspaceClick = onWorkspaceClick,
                onAutocompleteClosed = onAutocompleteClosed,
                onPrivateToggled = onPrivateToggled,
                onCloseTapped = onCloseTapped,
                onDoneTapped = onDoneTapped,
                suggestionsPlaceholder = suggestionsPlaceholder,
                autoCompleteQuery = autoCompleteQuery,
                onAutoCompleteQueryInputted = onAutoCompleteQueryInputted,
                onProjectNameEntered = onProjectNameEntered
        )
    }
}
