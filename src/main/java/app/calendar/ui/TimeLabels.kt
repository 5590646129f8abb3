/*
 * Provides the time-axis labels and day headers of the calendar. Hour and day labels share one
 * right-aligned, single-line text style of fixed width. Times are formatted by clock mode and by
 * whether the minutes are zero.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess.currentColors
import formatting.ClockFormats
import formatting.HourFormats
import gh.d_2
import java.time.LocalTime
import java.time.temporal.ChronoField

@Composable
internal fun DayContent(
    day: d_2,
    isCurrentDay: Boolean,
    modifier: Modifier,
    ) {
    DayContainer(modifier, null, false) { DayContentLambda(day, isCurrentDay) }
}

val LabelWidth = 56.dp

/**
 * 24 rows of 72.dp, so a day is 1728.dp tall.
 */
internal val DayHeight = 72.dp * 24

val HourHeight = 24.dp

/**
 * Negative half of HourHeight, -12.dp.
 */
private val LabelOffset = -(HourHeight / 2)

@Composable
internal fun DayHeader(
    title: String,
    isCurrentDay: Boolean,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The current day gets a different theme color, reused at 12% alpha for the divider that
        // fills the rest of the row.
        val color = if (isCurrentDay) {
            currentColors().b.d
        } else currentColors().b.a

        LabelText(color = color, text = title)
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = color.copy(alpha = 0.12f)
        )
    }
}

@Composable
internal fun HourLabel(text: String, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelText(color = currentColors().a.b, text = text)
    }
}

@Composable
private fun LabelText(text: String, modifier: Modifier = Modifier, color: Color) {
    // The fixed width keeps every label column aligned whatever its text; the end padding comes
    // from SpacingTokens.adaptive.
    val modifier = Modifier.width(LabelWidth).padding(start = 1.dp, end = SpacingTokens.adaptive(6.dp, 4.dp))
    // When wideLocal is true the font drops from 11.5 sp to 10 sp.
    val isWide = SpacingTokens.wideLocal.current
    val fontSize = if (isWide) 10.sp else 11.5.sp
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = A1.n_2.H,
        textAlign = TextAlign.Right,
        maxLines = 1,
    )
}

fun LocalTime.formatTime(twelveHour: Boolean): String {
    // twelveHour always wins, so minutes are only checked in 24-hour mode: 14:00 uses wholeHour,
    // 14:30 uses withMinutes.
    val formatter = when {
        twelveHour -> ClockFormats.full
        this[ChronoField.MINUTE_OF_HOUR] == 0 -> HourFormats.wholeHour
        else -> HourFormats.withMinutes
    }

    return formatter.format(this)
}
