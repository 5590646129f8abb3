/*
 * Draws a clickable circular colour swatch framed by two rings and labelled for accessibility with
 * a string resource.
 */
package app.project.ui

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
import androidx.compose.ui.unit.dp
import app.ui.modifier.clickableArea
import app.ui.theme.appColors

@Composable
fun ClickableTextRow(colorValue: Color, onClick: () -> Unit) {
    // The click area and clip wrap the full 38 dp circle before any padding, so the whole circle
    // responds to taps while only the inner part is filled.
    val circleSize = 38.dp
    val borderWidth = 2.dp
    // Padding by both border widths, 2 + 3 = 5 dp per side, places the filled swatch inside the
    // rings, leaving it 38 − 10 = 28 dp across.
    val gapWidth = 3.dp
    val description = stringResource(id = R.string.project_default_color_label)
    val shape = CircleShape

    // Outer ring in the theme colour, a second ring as gap, then the filled swatch inside both
    Box(
        modifier = clickableArea(
            3,
            onClick,
            Modifier
                .clip(shape)
                .size(circleSize)
                .border(borderWidth, appColors().text.primary, shape)
                .border(gapWidth, Color.i, shape),
            null,
            false
        )
            .padding(borderWidth + gapWidth)
            .background(colorValue, shape)
            .semantics { contentDescription = description }
    )
}
