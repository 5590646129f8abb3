/*
 * Hosts a day page's content in a Layout measured by CalendarLayoutPolicy. It first converts the
 * Dp spacing to pixels, because the policy works in raw pixels.
 */
package app.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import java.time.LocalDate

@Composable
private fun CalendarPageLayout(
    modifier: Modifier,
    date: LocalDate,
    spacing: Dp,
    content: @Composable CalendarPageScope.() -> Unit,
) {
    val localDensity = LocalDensity.current
    // Density comes from the composition, so the pixel value follows the current screen.
    val spacingPixels: Float = with(localDensity) {
        spacing.toPx()
    }

    Layout(
        content = { CalendarPageScope.content() },
        modifier = modifier,
        measurePolicy = CalendarLayoutPolicy(
            date = date,
            spacing = spacingPixels,
        ),
    )
}
