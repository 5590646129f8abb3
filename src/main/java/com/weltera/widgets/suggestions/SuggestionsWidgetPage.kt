/*
 * Builds the settings screen for a suggestions widget: a top bar with a done action, an opacity
 * slider and a radio list of text colour options. The page keeps its own remembered slider value
 * and selected option and reports each change to the caller through two callbacks. It never reads
 * those values back from the caller. Each option is turned into a label, an explanation and an int
 * key by the helpers below. The int key both marks which radio is selected and is the value passed
 * to the caller.
 */
package com.weltera.widgets.suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.widgets.R
import com.weltera.widgets.common.TextColorConfiguration
import com.weltera.widgets.common.toInt

@Composable
fun SuggestionsWidgetTopBar(
    onDoneTapped: () -> Unit
) {
    // Only the done icon is offered as an action, and tapping it just calls onDoneTapped.
    com.weltera.common.feature.compose.common.TogglTopBar(
        titleResId = R.string.running_time_entry,
        actions = { IconButton(onClick = onDoneTapped) { Icon(Icons.Filled.Done, contentDescription = null) } }
    )
}

@Composable
fun SuggestionsWidgetPage(
    onAlphaChanged: (Float) -> Unit,
    onTextConfigurationChanged: (Int) -> Unit
) {
    // Both values reset to full opacity (1.0) and option 0 whenever the page enters composition,
    // so a previously chosen setting is not shown as the starting state.
    var alpha by remember { mutableStateOf(1.0f) }
    // Whichever configuration's toInt() returns 0 appears selected at first.
    var textOption by remember { mutableStateOf(0) }

    Column(
        Modifier.padding(grid_2)
    ) {
        Text(stringResource(R.string.card_opacity), fontWeight = FontWeight.Bold)
        // Uses the Slider's default 0f..1f range. onValueChange fires repeatedly while dragging,
        // so onAlphaChanged receives every intermediate value, not just the final one.
        Slider(
            value = alpha,
            colors = SliderDefaults.colors(
                thumbColor = TogglTheme.colors.accent._100,
                activeTrackColor = TogglTheme.colors.accent._100
            ),
            onValueChange = {
                alpha = it
                onAlphaChanged(it)
            }
        )

        Text(stringResource(R.string.text_colors), fontWeight = FontWeight.Bold)

        // This list fixes the on-screen order of the options. The Spacer adds a grid_1 gap before
        // every option, including the first.
        listOf(
            TextColorConfiguration.Default,
            TextColorConfiguration.SystemTheme,
            TextColorConfiguration.Light,
            TextColorConfiguration.Dark
        ).forEach { configuration ->
            Spacer(modifier = Modifier.size(grid_1))
            val name = configuration.name()
            val description = configuration.description()
            val intValue = configuration.toInt()
            // Selection is decided by int equality, so two configurations with the same toInt()
            // value would both show as selected.
            TextColorRadioButton(name, description, textOption == intValue) {
                // The caller is notified first, then local state is updated, which recomposes the
                // radios with the new selection.
                onTextConfigurationChanged.invoke(intValue)
                textOption = intValue
            }
        }
    }
}

@Composable
private fun TextColorConfiguration.name(): String {
    // The when has no else branch, so adding a TextColorConfiguration case means adding a branch
    // here and in description().
    return when (this@name) {
        TextColorConfiguration.Default -> R.string.default_value
        TextColorConfiguration.SystemTheme -> R.string.use_system_theme
        TextColorConfiguration.Light -> R.string.light
        TextColorConfiguration.Dark -> R.string.dark
    }.let { stringResource(it) }
}

@Composable
private fun TextColorConfiguration.description(): String {
    // This uses the same case-to-resource mapping pattern as name(), but picks the explanation
    // strings.
    return when (this@description) {
        TextColorConfiguration.Default -> R.string.timer_widget_default_text_option_explanation
        TextColorConfiguration.SystemTheme -> R.string.timer_widget_use_system_theme_text_option_explanation
        TextColorConfiguration.Light -> R.string.timer_widget_light_text_option_explanation
        TextColorConfiguration.Dark -> R.string.timer_widget_dark_text_option_explanation
    }.let { stringResource(it) }
}

@Composable
private fun TextColorRadioButton(
    text: String,
    hint: String,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // Both the row click and the radio button call onSelect, so tapping either the label or the
    // button selects the option.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        Text(text, style = MaterialTheme.typography.body1)

        RadioButton(
            selected = selected,
            onClick = onSelect,
            colors = RadioButtonDefaults.colors(
                selectedColor = TogglTheme.colors.accent._100,
                unselectedColor = TogglTheme.colors.ui._100
            )
        )
    }
    // The hint is outside the Row, so it lands in the caller's Column below the row and tapping it
    // does not select the option.
    Text(hint, fontSize = 12.sp)
}

@Preview
@Composable
private fun SuggestionsWidgetPageLightPreview() {
    // Both previews pass no-op callbacks, so only the page's local state reacts to interaction.
    ThemedPreview(darkTheme = false) {
        SuggestionsWidgetPage({}, {})
    }
}

@Preview
@Composable
private fun SuggestionsWidgetPageDarkPreview() {
    ThemedPreview(darkTheme = true) {
        SuggestionsWidgetPage({}, {})
    }
}
