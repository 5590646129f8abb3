/*
 * Fixed colour providers that ignore the device theme, so these parts keep the same colours in
 * night mode.
 */
package app.widget.palette

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/** Fixed colours of the billable widget's divider, amount titles and subtitle (light theme). */
val dividerColor: ColorProvider = ColorProvider(Color(0xFFE5E5E5))
val titleColor: ColorProvider = ColorProvider(Color(0xFF6B6B6B))
val subtitleColor: ColorProvider = ColorProvider(Color(0xFF2C1338))
