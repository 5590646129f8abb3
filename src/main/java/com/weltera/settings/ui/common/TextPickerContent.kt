/*
 * Holds the typed text in local compose state, keyed by field and starting value. It shows that
 * text in a single-line outlined field whose label and keyboard depend on the field, and offers
 * confirm and cancel buttons. It never dispatches anything itself: the text leaves only through
 * onSettingChange when done is pressed. Cancel calls onCancel, which does nothing by default.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.timeentry2.SettingsDestination
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.settings.R

/**
 * A text field for one profile field, starting from its current value; saving hands the edited
 * text to onSettingChange.
 */
@Composable
fun TextPickerContent(
    settingsType: SettingsDestination.ProfileField,
    initialValue: String,
    onSettingChange: (String) -> Unit,
    onCancel: () -> Unit = {}
) {
    // Keyed on both parameters, so a new field or a new initialValue throws the edit away. For
    // example, typing "Anna" over "Ann" and then receiving a user update to "Bo" resets the field
    // to "Bo".
    var value by remember(settingsType, initialValue) { mutableStateOf(initialValue) }
    val label = when (settingsType) {
        SettingsDestination.ProfileField.Name -> R.string.name
        SettingsDestination.ProfileField.Email -> R.string.email
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(grid_3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Email gets the email keyboard and Name the plain text one. singleLine keeps Enter from
        // adding line breaks.
        OutlinedTextField(
            value = value,
            onValueChange = { value = it },
            singleLine = true,
            label = { Text(text = stringResource(label)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = if (settingsType == SettingsDestination.ProfileField.Email) KeyboardType.Email else KeyboardType.Text
            ),
            modifier = Modifier.fillMaxWidth()
        )
        Row(
            modifier = Modifier
                .padding(top = grid_4, end = grid_1, bottom = grid_1)
                .align(Alignment.End)
        ) {
            // Done is disabled for empty or whitespace-only text, so onSettingChange never
            // receives blank text. The text is passed untrimmed, so " Ann " goes out as typed.
            ConfirmationButtons(
                isEnabled = value.isNotBlank(),
                onDone = { onSettingChange(value) },
                onCancel = onCancel
            )
        }
    }
}
