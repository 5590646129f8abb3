/*
 * Renders a single-line project name text field inside an animated visibility scope. The field is
 * enabled only while the colour selection state is Visible and the entry is unlocked. Edits are
 * written into the caller's shared nameFieldState and also reported as plain text through
 * onNameChanged. A remembered placement flag, set by onGloballyPositioned, is read by
 * ProjectNameFocusEffect together with the enabled flag, so focus is requested only after the
 * field has been laid out.
 */
package app.project.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import app.permissions.allowsProjectCreation
import app.timeentry2.ProjectUiState
import app.timeentry2.WorkspaceSettings
import app.timeentry2.hasOwnPermissions
import app.project.effects.ColorSelectionState
import app.ui.theme.appColors

@Composable
fun AnimatedVisibilityScope.AnimatedProjectNameField(
    colorSelectionState: ColorSelectionState,
    isLocked: Boolean,
    projectUiState: ProjectUiState,
    workspaceSettings: WorkspaceSettings,
    focusRequester: FocusRequester,
    onDone: () -> Unit,
    nameFieldState: MutableState<TextFieldValue>,
    onNameChanged: (String) -> Unit
) {
    val isVisibleAndUnlocked = colorSelectionState is ColorSelectionState.Visible && isLocked.not()

    // Keyed on isVisibleAndUnlocked, so every switch between enabled and disabled resets the flag
    // to false until the next layout pass sets it again; the focus effect therefore waits for a
    // fresh placement.
    val isPlacedState = remember(key1 = isVisibleAndUnlocked) { mutableStateOf(false) }

    // The Done action is only offered for a non-blank name that may be created
    val canSubmit = nameFieldState.value.text.isNotBlank() &&
        if (projectUiState.hasOwnPermissions()) projectUiState.canCreateProjects
        else workspaceSettings.allowsProjectCreation()

    val textStyle = TextStyle(color = appColors().text.primary, fontSize = 16.sp, fontWeight = FontWeight.Medium)

    val modifier = Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .testTag("ProjectNameTextField")
        .onGloballyPositioned {
            isPlacedState.value = true
        }

    val colors = projectNameTextFieldColors()

    // Both the IME action and its handler check canSubmit. With a blank or non-creatable name the
    // keyboard shows its default action, and any Done event that still arrives is ignored.
    val keyboardOptions = if (canSubmit) KeyboardOptions(imeAction = ImeAction.Done) else KeyboardOptions.Default

    val keyboardActions = KeyboardActions(onDone = { if (canSubmit) onDone() })

    TextField(
        value = nameFieldState.value,
        onValueChange = { newValue ->
            nameFieldState.value = newValue
            onNameChanged(newValue.text)
        },
        modifier = modifier,
        enabled = isVisibleAndUnlocked,
        readOnly = false,
        textStyle = textStyle,
        placeholder = { ProjectNamePlaceholder() },
        isError = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors
    )

    ProjectNameFocusEffect(
        shouldRequestFocus = isVisibleAndUnlocked,
        isPlacedState = isPlacedState,
        focusRequester = focusRequester
    )
}
