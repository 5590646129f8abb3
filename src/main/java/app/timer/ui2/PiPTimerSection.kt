/*
 * Lays out a section of the picture-in-picture timer: a fixed-height top gap followed by a row
 * holding the caller's content. The surface background is applied to the caller's modifier only
 * when enabled.
 */
package app.timer.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Spacing
import app.ui.theme.ThemeColorsAccess

@Composable
fun PiPTimerSection(enabled: Boolean, modifier: Modifier, content: @Composable RowScope.() -> Unit) {
    Column(
        modifier =
            when {
                enabled -> modifier.background(ThemeColorsAccess.currentColors().background.surface)
                else -> modifier
            },
    ) {
        // This empty Box adds only vertical space of Spacing.medium above the row. Since it has no
        // children, its alignment has no visible effect.
        Box(
            modifier = Modifier.height(Spacing.medium).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {}
        // Items passed in content are centred vertically against each other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            content()
        }
    }
}
