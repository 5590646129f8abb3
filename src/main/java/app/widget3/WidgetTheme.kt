/*
 * Wraps widget content in GlanceTheme, so GlanceTheme.colors inside it gives the theme's colour
 * set.
 */
package app.widget3

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme

/** The widgets' theme: Glance's theme, with the device's colours where it has them. */
@Composable
fun WidgetTheme(content: @Composable () -> Unit) {
    GlanceTheme(content = content)
}
