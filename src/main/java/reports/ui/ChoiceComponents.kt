/*
 * Shows one tappable choice row with a trailing checkbox or radio button, and a one-line label
 * used as the row's default content. SelectableChoice reads its checked state only from
 * item.selected. Taps on the row, the checkbox and the radio button all go through a single
 * handler that reports item.value to onSelect. The row changes only after the caller passes an
 * updated item. Colors and sizes come from the theme objects.
 */
package reports.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.effects2.Choice
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/**
 * Draws the text on one line at 15 sp, medium weight, and cuts overflow with an ellipsis. The
 * color defaults to the theme's primary content color.
 */
@Composable
fun ReportLabel(
    label: String,
    labelColor: Color = ThemeColorsAccess.colors().content.primary
) {
    Text(
        text = label,
        color = labelColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Generic selectable row that can render either single-select or multi-select semantics.
 */
@Composable
fun <T> SelectableChoice(
    item: Choice<T>,
    enabled: Boolean = true,
    onSelect: (T) -> Unit,
    selectionMode: SelectionMode = SelectionMode.Multiple,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = { ChoiceRow(item) },
) {
    // A disabled row gets a click handler that does nothing
    val onClick = remember<() -> Unit>(enabled, item) {
        // The handler is remembered with enabled and item as keys, so a new lambda is built only
        // when one of those two changes.
        if (enabled) {
            { onSelect(item.value) }
        } else {
            {}
        }
    }
    // The outer column stacks the tappable row above a divider, so every choice ends with its own
    // separator line.
    Column(Modifier.fillMaxWidth().wrapContentHeight()) {
        // The whole row is clickable with the same handler as the control. Merged semantics
        // present the row and its children as one node, labelled with item.label.
        Row(
            Modifier
                .heightIn(min = SpacingTokens.rowMinHeight)
                .fillMaxWidth()
                .background(ThemeColorsAccess.colors().surface.row)
                .clickable(enabled = enabled, onClick = onClick)
                .semantics(mergeDescendants = true) { contentDescription = item.label }
                .padding(start = SpacingTokens.horizontalPadding, end = SpacingTokens.endPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets this inner row take all the width left over, so the selection control
            // stays at the end. Leading is drawn before trailing, and trailing shows the label by
            // default.
            Row(
                Modifier.wrapContentHeight().weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leading()
                trailing()
            }
            // Only Multiple gets a checkbox; any other mode gets a radio button.
            if (selectionMode == SelectionMode.Multiple) {
                val size = SpacingTokens.controlSize
                // The new checked value is ignored and onClick runs instead, so a disabled row
                // does nothing and an enabled one calls onSelect.
                Checkbox(
                    checked = item.selected,
                    onCheckedChange = remember(onClick) { { _: Boolean -> onClick() } },
                    modifier = Modifier.height(size).width(size),
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = ThemeColorsAccess.colors().accent.primary,
                        uncheckedColor = ThemeColorsAccess.colors().content.uncheckedControl,
                        checkmarkColor = Color.White
                    )
                )
            } else {
                // The radio button reuses the same handler and gets end padding that the checkbox
                // does not have.
                RadioButton(
                    selected = item.selected,
                    onClick = remember(onClick) { { onClick() } },
                    modifier = Modifier.padding(end = SpacingTokens.horizontalPadding),
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ThemeColorsAccess.colors().accent.primary,
                        unselectedColor = ThemeColorsAccess.colors().content.unselectedControl
                    )
                )
            }
        }
        // The divider draws under every row, including the last one.
        HorizontalDivider(color = ThemeColorsAccess.colors().content.divider)
    }
}

/**
 * Passes only the label to ReportLabel, so the default theme color applies.
 */
@Composable
fun <T> ChoiceRow(choice: Choice<T>) {
    ReportLabel(label = choice.label)
}
