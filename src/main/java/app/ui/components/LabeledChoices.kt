/*
 * Draws a label above a list of radio rows and reports the picked value through the callback. The
 * composable keeps no selection of its own, so the radios change only when the caller passes
 * updated choices.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.effects2.Choice
import app.ui.theme.ThemeColorsAccess

/**
 * A label over its choices, each a row that picks its value; the placeholder stands in when there
 * is nothing to choose.
 */
@Composable
fun <Value> Labeled(
    choices: List<Choice<Value>>,
    label: String,
    placeholder: String,
    onWorkspaceSelected: (Value) -> Unit,
) {
    val colors = ThemeColorsAccess.currentColors()
    Column(Modifier.fillMaxWidth()) {
        // The label is drawn smaller, at 12sp, than the 14sp rows and the placeholder below it.
        Text(text = label, color = colors.text.label, fontSize = 12.sp)
        // The placeholder is drawn only for an empty list, and it then sits directly under the
        // label.
        if (choices.isEmpty()) Text(text = placeholder, color = colors.text.placeholder, fontSize = 14.sp)
        choices.forEach { choice ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = choice.isSelected, onClick = { onWorkspaceSelected(choice.value) }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null onClick leaves clicks to the row's selectable modifier, so a tap anywhere
                // on the row, including the radio, calls the callback once with that choice's
                // value.
                RadioButton(selected = choice.isSelected, onClick = null)
                Text(text = choice.label, color = colors.text.primary, fontSize = 14.sp)
            }
        }
    }
}
