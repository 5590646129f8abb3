/*
 * Renders a Compose form for creating or editing a project and sends every user event back to a
 * view model as a PreviewAction. ProjectScreen collects three state flows from
 * CustomizationViewModel and passes them to ProjectFormContent. ProjectFormContent wraps each
 * callback of ProjectEditorForm in a matching action for viewModel::send. ProjectEditorForm lays
 * out the action row, the name field, a details row with an autocomplete overlay and suggestions,
 * and the color picker. It holds only local UI state, namely picker visibility, text field values
 * and suggestion dismissal, and changes the project itself only through the callbacks.
 */
package app.project.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.permissions.canCreateProjects
import app.project.color.ColorPickerState
import app.project.color.CustomizationViewModel
import app.project.color.ProjectCustomColorPicker
import app.project.effects.ColorChoice
import app.project.effects.PreviewAction
import app.project.effects.QueryState
import app.timeentry2.Client
import app.timeentry2.ProjectColors
import app.timeentry2.ProjectDraft
import app.timeentry2.Workspace
import app.timeentry2.isExisting
import app.ui.components.FocusRequestEffect
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import domain.values.HSVColor
import java.util.Locale

/**
 * Shows a single-line query field and a close button while the query is not Hidden, and keeps its
 * own copy of the typed text so edits show at once.
 */
@Composable
fun AutocompleteField(
    autoCompleteQuery: QueryState,
    onQueryInputted: (QueryState) -> Unit,
    suggestionsPlaceholder: String,
    onCloseTapped: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // The key is whether the incoming value is empty, so the local text resets only when the
    // outside query flips between empty and non-empty, for example when it is cleared to "" after
    // closing. A change from one non-empty value to another keeps the local text.
    val queryState = remember(autoCompleteQuery.value.isEmpty()) { mutableStateOf(autoCompleteQuery.value) }

    AnimatedVisibility(
        visible = autoCompleteQuery !is QueryState.Hidden,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // This is remembered inside the animated content, so it starts false each time the field
        // enters composition again, and focus is then requested again on each appearance.
        val isPositioned = remember { mutableStateOf(false) }
        Row(
            Modifier
                .fillMaxSize()
                .background(ThemeColorsAccess.currentColors().background.surface, RectangleShape)
        ) {
            val tint = ThemeColorsAccess.currentColors().text.primary
            // The local state is updated before the edit is reported, so the field never waits on
            // the round trip through the view model; the outgoing query keeps its variant through
            // withValue.
            TextField(
                value = queryState.value,
                onValueChange = {
                    queryState.value = it
                    onQueryInputted(autoCompleteQuery.withValue(it))
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .onGloballyPositioned {
                        // requestFocus only works once the focusRequester modifier is attached,
                        // and a first layout confirms that, so this flag triggers the effect
                        // below.
                        isPositioned.value = true
                    },
                textStyle = TextStyle(
                    color = tint,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                ),
                placeholder = { Text(suggestionsPlaceholder) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
                singleLine = true,
                shape = RectangleShape,
                colors = createTextFieldColors()
            )
            // Pinned to the top of the row instead of centred, so it lines up with the text
            // field's first line.
            IconButton(
                onClick = { onCloseTapped() },
                modifier = Modifier.align(Alignment.Top)
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // Focuses the query field once it has been laid out
        FocusRequestEffect(isPositioned.value) { focusRequester.requestFocus() }
    }
}

/**
 * Always shows the preset color grid and animates the custom picker in below it only while
 * showCustomColor is true. The form passes isCustomColor here, so the picker appears only for
 * colors outside the preset list.
 */
@Composable
fun ColorPickerSection(
    colors: List<ColorChoice>,
    onColorPicked: (ColorChoice) -> Unit,
    showCustomColor: Boolean,
    customColor: HSVColor,
    onCloseTapped: () -> Unit,
    onHueSaturationChanged: Function1<Pair<Float, Float>, Unit>,
    onColorValueChanged: (Float) -> Unit
) {
    Column {
        ColorGrid(colors, onColorPicked)
        AnimatedVisibility(visible = showCustomColor) {
            // The fixed 230dp height gives the custom picker a stable area, and the bottom padding
            // comes from SpacingTokens.bottomSpacing with large and small tokens.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(230.dp)
                    .padding(horizontal = SpacingTokens.horizontal)
                    .padding(bottom = SpacingTokens.bottomSpacing(SpacingTokens.large, SpacingTokens.small))
            ) {
                // The close callback is passed through unchanged; from ProjectEditorForm it hides
                // the whole picker section, grid included.
                ProjectCustomColorPicker(
                    customColor,
                    onCloseTapped,
                    onHueSaturationChanged,
                    onColorValueChanged
                )
            }
        }
    }
}

/**
 * Collects entities, customization and picker state in a lifecycle-aware way, so collection pauses
 * while the screen is not at least started. The view model comes from Hilt by default.
 */
@Composable
fun ProjectScreen(viewModel: CustomizationViewModel = hiltViewModel()) {
    val entitiesState by viewModel.store.collectAsStateWithLifecycle()
    val customizationState by viewModel.hueSaturationState.collectAsStateWithLifecycle()
    val pickersViewState by viewModel.suggestionsState.collectAsStateWithLifecycle()

    // viewModel::send is the only path back to the view model; every event below becomes one
    // PreviewAction.
    ProjectFormContent(
        entitiesState,
        customizationState,
        pickersViewState,
        viewModel::send
    )
}

/**
 * A stateless bridge from the three view-model states to the form's flat parameters, which keeps
 * the form usable without a view model.
 */
@Composable
fun ProjectFormContent(
    entitiesState: ColorPickerState.EntitiesState,
    customizationState: ColorPickerState.CustomizationState,
    pickersViewState: ColorPickerState.PickersViewState,
    sendProjectAction: (PreviewAction) -> Unit
) {
    // The placeholder resource is resolved only when an id is present; a null id gives an empty
    // placeholder.
    val suggestionsPlaceholder = pickersViewState.suggestionsPlaceholderResId?.let {
        stringResource(
            it
        )
    } ?: ""
    // The workspace tap is forwarded only when hasWorkspaceOptions is true, so with a single
    // workspace it sends nothing. The other callbacks map one to one onto actions.
    ProjectEditorForm(
        editableProject = entitiesState.editableProject,
        suggestions = pickersViewState.suggestions,
        onSuggestionClicked = { sendProjectAction(PreviewAction.Suggested(it)) },
        client = entitiesState.client,
        hasWorkspaceOptions = pickersViewState.hasWorkspaceOptions,
        workspace = entitiesState.workspace,
        projectColors = customizationState.projectColors,
        onColorPicked = { sendProjectAction(PreviewAction.ColorPicked(it)) },
        customColor = customizationState.customColor,
        onHueSaturationChanged = { sendProjectAction(PreviewAction.HueSaturation(it)) },
        onColorValueChanged = { sendProjectAction(PreviewAction.ColorValue(it)) },
        onClientClick = { sendProjectAction(PreviewAction.ClientClick) },
        onRemoveClientClick = { sendProjectAction(PreviewAction.RemoveClientClick) },
        onWorkspaceClick = {
            if (pickersViewState.hasWorkspaceOptions) sendProjectAction(PreviewAction.WorkspaceClick)
        },
        onAutocompleteClosed = { sendProjectAction(PreviewAction.AutocompleteClosed) },
        onPrivateToggled = { sendProjectAction(PreviewAction.PrivateToggled(it)) },
        onCloseTapped = { sendProjectAction(PreviewAction.CloseTapped) },
        onDoneTapped = { sendProjectAction(PreviewAction.DoneTapped) },
        suggestionsPlaceholder = suggestionsPlaceholder,
        autoCompleteQuery = pickersViewState.autoCompleteQuery,
        onAutoCompleteQueryInputted = { sendProjectAction(PreviewAction.AutoCompleteQueryInputted(it)) },
        onProjectNameEntered = { sendProjectAction(PreviewAction.ProjectNameEntered(it)) }
    )
}

/**
 * The opt-in is required by pointerInteropFilter, which is used to watch raw touches on the whole
 * form.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProjectEditorForm(
    editableProject: ProjectDraft,
    suggestions: List<String>,
    onSuggestionClicked: ((String) -> Unit),
    hasWorkspaceOptions: Boolean,
    client: Client?,
    workspace: Workspace,
    projectColors: List<ColorChoice>,
    onColorPicked: (ColorChoice) -> Unit,
    customColor: HSVColor,
    onHueSaturationChanged: Function1<Pair<Float, Float>, Unit>,
    onColorValueChanged: (Float) -> Unit,
    onClientClick: () -> Unit,
    onRemoveClientClick: () -> Unit,
    onWorkspaceClick: () -> Unit,
    onAutocompleteClosed: () -> Unit,
    onPrivateToggled: (Boolean) -> Unit,
    onCloseTapped: () -> Unit,
    onDoneTapped: () -> Unit,
    suggestionsPlaceholder: String,
    autoCompleteQuery: QueryState,
    onAutoCompleteQueryInputted: (QueryState) -> Unit,
    onProjectNameEntered: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Picker visibility lives only in this composition, so the view model never sees it, and it
    // resets to closed if the form leaves composition.
    val (showColorPicker, setShowColorPicker) = remember { mutableStateOf(false) }
    // This is nullable when no software keyboard controller is available, hence the safe call when
    // hiding it.
    val keyboardController = LocalSoftwareKeyboardController.current
    val isCompactLayout = SpacingTokens.LocalCompactLayout.current
    val projectName = editableProject.name
    // Uses the same empty-or-not keying as the query field and places the cursor at the end: a
    // name "Design" starts with TextRange(6), so typing appends.
    val nameFieldState = remember(projectName.isEmpty()) {
        mutableStateOf(TextFieldValue(projectName, TextRange(projectName.length)))
    }
    // This is a color string that is later parsed with android.graphics.Color.parseColor for the
    // details swatch, and compared case-insensitively with ProjectColors.all.
    val projectColor = editableProject.color
    // True when the project's color is none of the predefined ones
    val isCustomColor = ProjectColors.all.none { it.equals(projectColor, ignoreCase = true) }
    // Dismissal is reset to false whenever the query or the suggestion list changes by equality,
    // so new input or new results show the suggestions again after a tap hid them.
    val (suggestionsDismissed, setSuggestionsDismissed) =
        remember(autoCompleteQuery, suggestions) { mutableStateOf(false) }

    Column(
        Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .pointerInteropFilter {
                // Any touch inside the column hides the suggestions. Returning false leaves the
                // event unconsumed, so buttons and fields underneath still get the tap.
                setSuggestionsDismissed(true)
                false
            }
            .background(ThemeColorsAccess.currentColors().background.surface, RectangleShape)
    ) {
        ProjectActionButtons(editableProject, workspace, onCloseTapped, onDoneTapped)
        // Only the compact layout with the picker open and a custom color hides the name field,
        // making room for the 230dp picker. For example, compact=true, picker=true, custom=true
        // gives false; setting any one of these to false shows the field.
        val showNameField = !isCompactLayout || !showColorPicker || !isCustomColor
        AnimatedVisibility(visible = showNameField) {
            TextField(
                value = nameFieldState.value,
                onValueChange = {
                    nameFieldState.value = it
                    onProjectNameEntered(it.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDoneTapped() }),
                colors = createTextFieldColors()
            )
        }
        // Only the ProjectAlreadyExists error produces a message here; any other error value shows
        // nothing.
        AnimatedVisibility(visible = editableProject.error == ProjectDraft.Error.ProjectAlreadyExists) {
            Text(text = "Project already exists")
        }
        // In a Box, later children draw above earlier ones, so the autocomplete field and the
        // suggestions cover the details row inside this 54dp strip when visible.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = SpacingTokens.horizontal)
                .height(54.dp)
        ) {
            // A Pro workspace is detected by feature membership and passed to ProjectDetails as a
            // flag.
            val hasProFeature = workspace.features.contains(Workspace.Feature.Pro)
            // While the color picker is open, the client, remove-client, workspace and privacy
            // callbacks are ignored, and only the color swatch tap toggles the picker. The final
            // argument is passed as null.
            ProjectDetails(
                Color(android.graphics.Color.parseColor(projectColor)),
                client,
                workspace,
                editableProject.isPrivate,
                hasProFeature,
                editableProject.isExisting(),
                {
                    // The keyboard is hidden before the picker is toggled, so the picker is not
                    // laid out under the keyboard.
                    keyboardController?.hide()
                    setShowColorPicker(!showColorPicker)
                },
                { if (!showColorPicker) onClientClick() },
                { if (!showColorPicker) onRemoveClientClick() },
                { if (!showColorPicker) onWorkspaceClick() },
                { if (!showColorPicker) onPrivateToggled(it) },
                null
            )
            AutocompleteField(
                autoCompleteQuery,
                onAutoCompleteQueryInputted,
                suggestionsPlaceholder,
                onAutocompleteClosed
            )
            // Receives the dismissal flag, so a touch anywhere in the form can hide the list
            // without changing the query.
            AutocompleteSuggestions(
                autoCompleteQuery,
                hasWorkspaceOptions,
                suggestionsDismissed,
                suggestions,
                onSuggestionClicked
            )
        }
        // Passing isCustomColor means the custom HSV picker shows only for non-preset colors, and
        // its close button closes this whole section.
        AnimatedVisibility(visible = showColorPicker) {
            ColorPickerSection(
                projectColors, onColorPicked, isCustomColor,
                customColor, { setShowColorPicker(false) }, onHueSaturationChanged, onColorValueChanged
            )
        }
    }
}

/**
 * Draws the top bar with close on the left, a title only for new projects, and a done button whose
 * state follows the draft.
 */
@Composable
private fun ProjectActionButtons(
    editableProject: ProjectDraft,
    workspace: Workspace,
    onCloseTapped: () -> Unit,
    onDoneTapped: () -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        IconButton(onClick = onCloseTapped) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        if (!editableProject.isExisting()) {
            Text(
                text = stringResource(2132018396).uppercase(Locale.getDefault()),
                color = ThemeColorsAccess.currentColors().text.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        // New projects need workspace permission, existing ones need pending changes
        val doneEnabled = editableProject.name.isNotBlank() &&
            (!editableProject.isExisting() && workspace.canCreateProjects() ||
                editableProject.isExisting() && editableProject.hasChanges)
        // The button is enabled only for a non-blank name plus a rule that depends on whether the
        // project exists. For example, a name of "  " is disabled, a new project in a workspace
        // where canCreateProjects() is false is disabled, and an existing project with hasChanges
        // false is disabled.
        TextButton(onClick = onDoneTapped, enabled = doneEnabled) {
            // The label resource is chosen by isExisting, so new and existing projects show
            // different done labels, uppercased with the default locale like the title.
            val label = stringResource(if (editableProject.isExisting()) 2132018575 else 2132017348)
            Text(
                text = label.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(horizontal = SpacingTokens.buttonHorizontal),
                color = if (doneEnabled) {
                    // The accent color marks the enabled state, since the text color is set by
                    // hand instead of following the button's own enabled colors.
                    ThemeColorsAccess.currentColors().accent.primary
                } else {
                    ThemeColorsAccess.currentColors().text.disabled
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Gives text fields transparent containers and indicators in every state so they blend into the
 * surface background. The cursor takes the primary text color, and both the name field and the
 * query field use it.
 */
@Composable
fun createTextFieldColors(): androidx.compose.material3.TextFieldColors {
    return androidx.compose.material3.TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        cursorColor = ThemeColorsAccess.currentColors().text.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
}
