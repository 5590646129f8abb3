/*
 * Draws the time wheel's labels on a full-size Canvas by handing theme colors, fonts and a
 * reusable Paint to drawTimePicker. The colors depend on isActive and are converted to ARGB ints
 * because android.graphics.Paint takes int colors.
 */
package app.startedit.wheel

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess

@Composable
fun drawWheelLabel(
    radius: Dp,
    isActive: Boolean
) {
    val colors = ThemeColorsAccess.currentColors()

    val handleColor = colors.timeWheel.handle
    val majorLabelColor = colors.timer.majorLabel
    val minorLabelColor = colors.timer.minorLabel

    val density = LocalDensity.current
    val activeTextSizePx = with(density) { 14.sp.toPx() }

    // Use dynamic colors for labels
    val textColor = if (isActive)
        colors.timer.selectedText
    else
        colors.timer.unselectedText
    val textColorInt = textColor.toArgb()

    val labelColor = if (isActive)
        colors.button.primary
    else
        colors.timer.unselectedText
    val labelColorInt = labelColor.toArgb()

    // Typefaces, Paint and Rect are remembered, so each recomposition and draw reuses the same
    // objects instead of allocating new ones.
    val regularFont = remember { Typeface.create("sans-serif", Typeface.NORMAL) }
    val boldFont = remember { Typeface.create("sans-serif", Typeface.BOLD) }

    // textSize is set from the 14sp conversion only when this Paint is first created; later
    // density changes do not update it.
    val textPaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            textSize = activeTextSizePx
        }
    }

    val textBounds = remember { Rect() }
    // Converted with the current density on every composition, unlike the remembered text size.
    val radiusPx = with(density) { radius.toPx() }

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawTimePicker(
            handleColor = handleColor,
            labelColorInt = labelColorInt,
            textColorInt = textColorInt,
            boldFont = boldFont,
            regularFont = regularFont,
            textPaint = textPaint,
            textBounds = textBounds,
            radiusPx = radiusPx,
            majorLabelColor = majorLabelColor,
            minorLabelColor = minorLabelColor
        )
    }
}
