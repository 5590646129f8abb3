/*
 * Draws an empty box filled with the secondary background colour and rounded 10dp corners, sized
 * only by the caller's modifier.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun Placeholder(modifier: Modifier = Modifier) {
    // The caller's modifier comes before the background, so any padding it adds stays outside the
    // filled area.
    Box(
        modifier = modifier
            .background(
                color = TogglTheme.colors.surfaces.backgroundSecondary,
                shape = RoundedCornerShape(10.0.dp),
            )
    )
}
