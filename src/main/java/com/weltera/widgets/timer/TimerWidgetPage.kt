/*
 * Builds the Compose settings screen for a timer widget. It has a top bar with a done action, an
 * opacity slider and a radio group of text color options. The page keeps the slider value and the
 * chosen option only in local remembered state. It reports every change upward through its two
 * callbacks and leaves the caller to decide what to do with them. Each option is turned into
 * strings by two private lookup functions and drawn through TextColorRadioButton.
 */
package com.weltera.widgets.timer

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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
fun TimerWidgetTopBar(onDoneTapped: () -> Unit) {
    // The title comes from a string resource, and the check icon is the only action; tapping it
    // calls onDoneTapped directly.
    TogglTopBar(
        titleResId = R.string.running_time_entry,
        actions = {
            IconButton(onClick = onDoneTapped) {
                Icon(Icons.Default.CheckCircle, null)
            }
        }
    )
}

@Composable
fun TimerWidgetPage(
    onAlphaChanged: (Float) -> Unit,
    onTextConfigurationChanged: (Int) -> Unit,
) {
    // The slider starts at 1f, the top of Slider's default 0..1 range. Neither this value nor
    // textOption is seeded from a stored setting, so each new composition starts again from 1f and
    // option 0.
    var sliderState by remember { mutableStateOf(1f) }
    // Holds the toInt() value of the chosen configuration; a row shows as selected only when its
    // own toInt() equals this number.
    var textOption by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier.padding(grid_2)
    ) {
        Text(stringResource(R.string.card_opacity), fontWeight = FontWeight.Bold)

        Slider(
            colors = SliderDefaults.colors(
                thumbColor = TogglTheme.colors.accent._100,
                activeTrackColor = TogglTheme.colors.accent._100
            ),
            value = sliderState,
            onValueChange = {
                sliderState = it
                onAlphaChanged(it)
            }
        )

        Text(stringResource(R.string.text_colors), fontWeight = FontWeight.Bold)

        // The order of this list is the order on screen. Each entry adds a grid_1 spacer before
        // its row, so the first row also gets a gap below the heading.
        listOf(
            TextColorConfiguration.Default,
            TextColorConfiguration.SystemTheme,
            TextColorConfiguration.Light,
            TextColorConfiguration.Dark,
        )
            .forEach { configuration ->
                Spacer(modifier = Modifier.size(grid_1))

                // The click lambda captures intValue. It reports the change to the caller first,
                // then updates the local selection.
                val intValue = configuration.toInt()
                TextColorRadioButton(
                    name = name(configuration),
                    description = description(configuration),
                    selected = textOption == intValue,
                    onClick = {
                        onTextConfigurationChanged(intValue)
                        textOption = intValue
                    }
                )
            }
    }
}

@Composable
private fun name(configuration: TextColorConfiguration) = when (configuration) {
    TextColorConfiguration.Default -> R.string.default_value
    TextColorConfiguration.SystemTheme -> R.string.use_system_theme
    TextColorConfiguration.Light -> R.string.light
    TextColorConfiguration.Dark -> R.string.dark
}.let { stringResource(it) }

@Composable
private fun description(configuration: TextColorConfiguration) = when (configuration) {
    TextColorConfiguration.Default -> R.string.timer_widget_default_text_option_explanation
    TextColorConfiguration.SystemTheme -> R.string.timer_widget_use_system_theme_text_option_explanation
    TextColorConfiguration.Light -> R.string.timer_widget_light_text_option_explanation
    TextColorConfiguration.Dark -> R.string.timer_widget_dark_text_option_explanation
}.let { stringResource(id = it) }

/**
 * Both the whole clickable Row and the RadioButton call onClick, so tapping either the label or
 * the button selects the option.
 */
@Composable
private fun TextColorRadioButton(
    name: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colors = RadioButtonDefaults.colors(
        selectedColor = TogglTheme.colors.accent._100,
        unselectedColor = TogglTheme.colors.ui._100,
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
    ) {
        Text(text = name, style = MaterialTheme.typography.body1)
        RadioButton(
            selected = selected,
            onClick = { onClick() },
            colors = colors
        )
    }

    // This Text sits outside the Row, so it stacks in the caller's Column directly under the row.
    Text(text = description, fontSize = 12.sp)
}

@Composable
private fun TimerWidgetPageLightPreview() {
    // Renders the page with ThemedPreview(false) and no-op callbacks, so interactions change only
    // the local state.
    ThemedPreview(false) {
        TimerWidgetPage({}) {}
    }
}

@Composable
private fun TimerWidgetPageDarkPreview() {
    // Same as the preview above, but with ThemedPreview(true).
    ThemedPreview(true) {
        TimerWidgetPage({}) {}
    }
}
