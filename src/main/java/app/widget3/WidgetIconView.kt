/*
 * Draws the shared widget card: a rounded box in the theme's widget background colour, with the
 * caller's content on it.
 */
package app.widget3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

/** The widget's card: a rounded background that fills the widget, with the content on it. */
object WidgetIconView {
    @Composable
    fun showIcon(modifier: GlanceModifier = GlanceModifier.fillMaxSize(), content: @Composable () -> Unit) {
        // Background and corner radius are added to the caller's modifier, so its size and click
        // still apply. The default only fills the widget.
        Box(modifier = modifier.background(GlanceTheme.colors.widgetBackground).cornerRadius(16.dp)) {
            content()
        }
    }
}
