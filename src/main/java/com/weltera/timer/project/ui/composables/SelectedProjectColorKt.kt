/*
 * Draws the selected project color as a clickable 38 dp circle with a themed ring, plus a preview
 * using a sample color. The modifier chain clips to a circle and draws a 2 dp ring in the theme
 * color. It then pads inward and fills only the remaining inner area with the color.
 */
@file:JvmName("SelectedProjectColorKt")

package com.weltera.timer.project.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.extensions.unboundRippleClickable
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.timer.R

@Composable
fun SelectedProjectColor(
    color: Color,
    onClick: () -> Unit,
) {
    val size = 38.dp
    val borderWidth = 2.dp
    val innerBorderWidth = 3.dp

    val description = stringResource(R.string.project_color_picker)
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(size)
            .border(borderWidth, TogglTheme.colors.ui._100, CircleShape)
            .border(innerBorderWidth, Color.Transparent, CircleShape)
            .unboundRippleClickable(onClick = onClick)
            .padding(borderWidth + innerBorderWidth)
            .background(color, CircleShape)
            .semantics { contentDescription = description }
    )
}

@Preview
@Composable
fun SelectedProjectColorPreview() {
    ThemedPreview {
        val color1 = Color(0xFF123456)
        SelectedProjectColor(color1) {}
    }
}
