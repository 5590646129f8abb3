/*
 * Draws a small rounded bar as a drag handle. Its size comes from the grid tokens and its fill
 * from the theme's ui color.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_5

@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    // The fixed height, width and background are applied before the caller's modifier. So a size
    // set by the caller cannot resize the handle, but the caller can still add padding or
    // alignment.
    Box(
        modifier = Modifier
            .height(grid_0_5)
            .width(grid_5)
            .background(
                TogglTheme.colors.ui._020,
                RoundedCornerShape(2.dp)
            )
            .then(modifier)
    )
}
