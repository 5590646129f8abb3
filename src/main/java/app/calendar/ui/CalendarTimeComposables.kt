/*
 * Draws a time marker inside the calendar column. drawTimeLabel wraps CalendarContent and, when a
 * time is given, places a marker row at the position computed for that time. drawTimeColumn
 * renders that row as an accent-colored divider with an 8 dp element at its left end.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess
import app.ui.components.DurationComponents
import java.time.LocalTime

@Composable
internal fun drawTimeLabel(time: LocalTime?, modifier: Modifier) {
    CalendarContent(

        modifier,
        null,
        false,

    ) {
        // A null time renders the calendar content with no marker.
        if (time != null) {
            // positionFor turns the time into a modifier at that time's position with an xOffset
            // of -4; the row is then fixed at 8 dp tall.
            val offset = positionFor(time, xOffset = -4)
            drawTimeColumn(modifier = offset.height(8.dp))
        }
    }
}

// Horizontal line across the column with a dot at its start.
@Composable
internal fun drawTimeColumn(modifier: Modifier) {
    val colors = ThemeColorsAccess.currentColors()
    // The start padding skips the label column plus 4 dp so the line begins after the labels;
    // CenterStart puts the 8 dp element over the line's left end.
    Box(
        modifier = modifier.fillMaxWidth()
            .padding(start = LabelWidth + 4.dp, end = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.accent.primary
        )
        DurationComponents.DurationInputField(size = 8.dp,
            color = colors.accent.primary
        )
    }
}
