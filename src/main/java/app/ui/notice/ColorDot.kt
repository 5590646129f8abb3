/*
 * Draws round colour dots for Glance widget rows, either from an ARGB int or from a hex colour
 * string.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

/** A round dot of the given colour (an ARGB int) in a widget row. */
@Composable
fun ColorDot(color: Int, size: Dp) {
    // A corner radius of half the size turns the square box into a circle: a size of 12dp gives a
    // radius of 6dp.
    Box(modifier = GlanceModifier.size(size).cornerRadius(size / 2).background(ColorProvider(Color(color)))) {}
}

/** A project's colour dot; the colour is the project's hex colour, such as "#06aaf5". */
@Composable
fun ProjectIcon(color: String, size: Dp) {
    // parseColor throws IllegalArgumentException for a string it cannot read, such as one without
    // the leading '#'.
    ColorDot(android.graphics.Color.parseColor(color), size)
}
