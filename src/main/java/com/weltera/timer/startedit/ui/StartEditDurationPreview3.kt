/*
 * Shows StartEditDurationContent3 in the Compose preview on a themed background Surface, where the
 * shown text "12:00:32" comes from a literal while the entry's Duration is zero.
 */
package com.weltera.timer.startedit.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
@Preview
private fun StartEditDurationPreview3() =
    TogglTheme {
        Surface(
            color = TogglTheme.colors.surfaces.background,
            content = StartEditDurationContent3
        )
    }
