/*
 * Draws the filled gear settings icon with a caller-chosen size modifier and tint, described for
 * accessibility through a localized string.
 */
package com.weltera.timer.log.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.weltera.timer.R

private class SettingsIcon(
    private val buttonSizeModifier: Modifier,
    private val uiColor: Color,
) {
    @Composable
    operator fun invoke() {
        // Invoking this object inside a composable emits the icon; the instance holds nothing
        // beyond its two constructor values.
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = stringResource(R.string.description_settings),
            modifier = buttonSizeModifier,
            tint = uiColor
        )
    }
}
