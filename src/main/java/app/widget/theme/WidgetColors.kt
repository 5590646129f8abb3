package app.widget.theme

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProviders

/** The colours of the widgets' theme (Glance's, with the device's colours where it has them). */
@Composable
fun widgetColors(): ColorProviders = GlanceTheme.colors
