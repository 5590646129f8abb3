/*
 * Previews two styled Text elements rather than a full picker: a fixed numeric label and the
 * localized minute unit.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.settings.R

@Preview
@Composable
private fun CustomizableDurationPickerPreview1() {
    Text(
        "45",
        color = TogglTheme.colors.ui._060
    )
}

@Preview("CustomizableDurationPicker/bold dynamic content")
@Composable
private fun CustomizableDurationPickerPreview2() {
    // The end padding of grid_1 spaces the unit from what follows it, and the colour is TogglTheme
    // ui._040, unlike the _060 used for the number.
    Text(
        stringResource(R.string.unit_minute),
        modifier = Modifier.padding(end = grid_1),
        color = TogglTheme.colors.ui._040
    )
}
