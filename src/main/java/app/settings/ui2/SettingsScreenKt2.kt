/*
 * Shows an editor for one user profile field inside a modal sheet, driven by a view model.
 * SettingsScreen collects the view-model state and hands the field and user to UserSection only
 * while a user is present. UserSection opens the sheet around SettingRow. SettingRow holds the
 * edited text and an error flag and validates on every keystroke. It reports either a normalized
 * saved value or null through one callback, which ends at viewModel.dispatch.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.timeentry2.SettingsDestination
import app.timeentry2.User
import app.ui.components.ModalSheet
import app.ui.state.collectAsState
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.SpacingTokens

@Composable
fun SettingsScreen(viewModel: UserProfileViewModel = hiltViewModel()) {
    // state is read by delegation, so each new state recomposes this function; while user is null,
    // nothing is drawn.
    val state by viewModel.collectAsState()
    state.user?.let {
        UserSection(setting = state.textSetting, user = it, viewModel::dispatch)
    }
}

// A null value passed to onAction means the edit was dismissed without saving.
@Composable
fun UserSection(setting: SettingsDestination.ProfileField, user: User, onAction: (String?) -> Unit) {
    // Keying on onAction keeps the same dismiss lambda across recompositions until the callback
    // itself changes.
    val onDismiss = remember(onAction) { { onAction(null) } }

    ModalSheet(onDismissRequest = onDismiss) {
        // Email fields start from user.email; every other field, Name included, starts from
        // user.name.
        SettingRow(
            setting = setting,
            initialValue = if (setting == SettingsDestination.ProfileField.Email) user.email else user.name,
            onValueChanged = onAction,
        )
    }
}

@Composable
fun SettingRow(setting: SettingsDestination.ProfileField, initialValue: String, onValueChanged: (String?) -> Unit) {
    // The error flag is remembered without keys, so it survives a change of initialValue even
    // though the text is reset.
    val isErrorState = remember { mutableStateOf(false) }
    // A new initialValue replaces the edited text. The cursor starts after the last character, so
    // a 5-character name puts it at offset 5.
    val textState = remember(initialValue) {
        mutableStateOf(TextFieldValue(initialValue, TextRange(initialValue.length)))
    }
    // Only email input is trimmed before saving: " a@b " is sent as "a@b", while names keep their
    // surrounding spaces.
    val normalize = remember(setting) {
        { value: String -> if (setting == SettingsDestination.ProfileField.Email) value.trim() else value }
    }
    // isErrorState is read when the lambda runs, so the current flag is checked even though it is
    // not a key. While an error shows, saving sends nothing.
    val onSave = remember(normalize, textState, onValueChanged) {
        {
            if (!isErrorState.value) {
                onValueChanged(normalize(textState.value.text))
            }
        }
    }
    // Name needs non-blank text and Email needs an '@'; other fields accept anything. Validation
    // runs only on edits, so the unedited initial value is never checked.
    val isValid: (String) -> Boolean = when (setting) {
        SettingsDestination.ProfileField.Name -> remember { { value: String -> value.isNotBlank() } }
        SettingsDestination.ProfileField.Email -> remember { { value: String -> value.contains('@') } }
        else -> remember { { _: String -> true } }
    }
    // Only Email takes its message from a string resource; Name and other fields use an empty
    // message.
    val errorMsg = when (setting) {
        SettingsDestination.ProfileField.Name -> ""
        SettingsDestination.ProfileField.Email -> stringResource(2132018165)
        else -> ""
    }

    Column(
        modifier = Modifier.fillMaxWidth(fraction = 1f),
    ) {
        // Email uses one label resource, and every other field uses the other.
        val label = stringResource(
            if (setting == SettingsDestination.ProfileField.Email) 2132017485 else 2132018389
        )
        OutlinedTextField(
            value = textState.value,
            onValueChange = remember(textState, isValid) {
                { newValue: TextFieldValue ->
                    textState.value = newValue
                    // Deleting the '@' from "a@b" sets the flag, which disables the Save button
                    // and makes the keyboard Done action do nothing.
                    isErrorState.value = !isValid(newValue.text)
                }
            },
            modifier = Modifier
                .padding(start = SpacingTokens.space8, top = SpacingTokens.space8, end = SpacingTokens.space8)
                .fillMaxWidth(fraction = 1f),
            label = { Text(text = label) },
            isError = isErrorState.value,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(onSave) { { onSave() } }),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = ThemeColorsAccess.defaultColors.primary.main,
                errorCursorColor = ThemeColorsAccess.defaultColors.error.main,
                focusedBorderColor = ThemeColorsAccess.defaultColors.primary.main,
                unfocusedBorderColor = ThemeColorsAccess.defaultColors.border.subtle,
                errorBorderColor = ThemeColorsAccess.defaultColors.error.main,
            ),
        )
        // The message line shows only while the flag is set and goes away on the next valid edit.
        if (isErrorState.value) {
            Text(
                text = errorMsg,
                modifier = Modifier
                    .padding(start = SpacingTokens.space8, top = SpacingTokens.tiny, end = SpacingTokens.space8)
                    .fillMaxWidth(fraction = 1f),
                color = ThemeColorsAccess.defaultColors.error.main,
                fontSize = 14.sp,
            )
        }
        Row(
            modifier = Modifier
                .padding(top = SpacingTokens.large, end = SpacingTokens.medium, bottom = SpacingTokens.huge)
                .align(Alignment.End),
        ) {
            // Cancel skips validation and sends null, the same signal the sheet's dismiss sends.
            // Save goes through onSave, so it repeats the error check.
            SaveCancelButtons(
                saveEnabled = !isErrorState.value,
                onSave = remember(onSave) { { onSave() } },
                onCancel = remember(onValueChanged) { { onValueChanged(null) } },
            )
        }
    }
}
