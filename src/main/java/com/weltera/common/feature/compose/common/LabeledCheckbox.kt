/*
 * Shows a checkbox with a text label beside it, where tapping anywhere on the row toggles the
 * value. The caller owns the state: it passes `checked` in and receives each new value through
 * `onCheckedChange`. Two previews render the checked state in the light and dark themes.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1

@Composable
fun LabeledCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String
) {
    // A tap on the row reports the opposite of the current value, so with `checked` true the
    // callback receives false; nothing changes on screen until the caller passes the new value
    // back.
    Row(
        Modifier.clickable(onClick = {
            onCheckedChange(!checked)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The box sends its own toggles to the same callback, and its colors come from the app
        // theme.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = TogglTheme.colors.accent._100,
                uncheckedColor = TogglTheme.colors.ui._060,
                disabledColor = TogglTheme.colors.ui._060,
                checkmarkColor = TogglTheme.colors.surfaces.surfacePrimary,
                disabledIndeterminateColor = TogglTheme.colors.accent._020
            )
        )
        // A `grid_1` gap keeps the label apart from the box.
        Spacer(modifier = Modifier.width(grid_1))
        Text(
            text = text,
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview(name = "Light mode")
@Composable
fun LabeledCheckboxPreview() = ThemedPreview {
    // The callback does nothing, so the preview always stays checked.
    LabeledCheckbox(checked = true, onCheckedChange = {}, text = "Checkbox")
}

@Preview(name = "Dark mode")
@Composable
fun DarkLabeledCheckboxPreview() = ThemedPreview(darkTheme = true) {
    LabeledCheckbox(checked = true, onCheckedChange = {}, text = "Checkbox")
}
