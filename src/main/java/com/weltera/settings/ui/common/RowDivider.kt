/*
 * Draws a divider over the surface background colour, inset 15dp on each side unless fullWidth is
 * true.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
internal fun RowDivider(fullWidth: Boolean = false) {
    Divider(
        color = TogglTheme.colors.ui._010,
        modifier = Modifier
            .background(color = TogglTheme.colors.surfaces.background)
            .then(if (!fullWidth) Modifier.padding(horizontal = 15.dp) else Modifier)
    )
}
