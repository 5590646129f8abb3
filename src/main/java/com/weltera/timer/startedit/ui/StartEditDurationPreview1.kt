/*
 * Shows StartEditDurationContent1 in the Compose preview, wrapped in TogglTheme and a Surface
 * filled with the theme's background color.
 */
package com.weltera.timer.startedit.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
@Preview
private fun StartEditDurationPreview1() =
    TogglTheme {
        // Surface must sit inside TogglTheme so TogglTheme.colors reads that theme's palette.
        Surface(
            color = TogglTheme.colors.surfaces.background,
            content = StartEditDurationContent1
        )
    }
