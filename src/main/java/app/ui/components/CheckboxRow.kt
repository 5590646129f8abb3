package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Spacing
import app.ui.theme.appColors

/**
 * Boolean toggle row with explicit label and material checkbox.
 *
 * The whole row is clickable to toggle for accessibility. The inner checkbox
 * receives the same callback so screen readers surface the interactive element.
 */
@Composable
fun CheckboxRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, text: String) {
  // Tapping anywhere in the row flips the value by passing the negation of the current checked
  // state; the caller must update checked for the next tap to flip back.
  Row(modifier = Modifier.clickable { onCheckedChange(!checked) }) {
    // The checkbox gets the raw callback, so a direct tap reports the new value itself rather than
    // going through the row's negation.
    Checkbox(
      checked = checked,
      onCheckedChange = onCheckedChange,
      colors = CheckboxDefaults.colors(
        checkedColor = appColors().brand.secondary,
        uncheckedColor = appColors().text.tertiary,
        checkmarkColor = appColors().surface.tertiary,
        disabledCheckedColor = appColors().text.tertiary,
        disabledUncheckedColor = appColors().text.tertiary,
        disabledIndeterminateColor = appColors().brand.tertiary,
      ),
    )
    // The spacer keeps the label a medium gap away from the box.
    Spacer(Modifier.width(Spacing.medium))
    Text(text = text, style = MaterialTheme.typography.bodyLarge)
  }
}
