/*
 * Keeps a time entry's displayed duration ticking in Compose. The effect starts a job from
 * runningDurationTimer, and on each tick it formats the elapsed time and passes the string to the
 * caller's callback. When the effect leaves composition, it cancels and purges that job. TimerText
 * only draws the resulting string.
 */
package com.weltera.timer.common.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.extensions.runningDurationTimer
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry2.DurationFormat
import com.weltera.timer.common.domain.TimeEntryData
import java.time.Duration
import java.time.OffsetDateTime

@Composable
fun TimeEntryData.UpdateDurationEffect(
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    formatter: DurationFormatter?
) {
    // Forwards the entry's own start, duration and format so callers only supply the callback,
    // clock and formatter. An entry without a start time has no running duration to tick.
    val startTime = startTime ?: return
    UpdateDurationEffect(
        startTime = startTime,
        duration = duration,
        durationFormat = durationFormat,
        setElapsedDuration = setElapsedDuration,
        timeService = timeService,
        formatter = formatter
    )
}

/**
 * The effect restarts only when startTime or durationFormat changes. A new duration, callback,
 * clock or formatter keeps the job that is already running.
 */
@Composable
fun UpdateDurationEffect(
    startTime: OffsetDateTime,
    duration: Duration? = null,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    formatter: DurationFormatter?
) = DisposableEffect(startTime, durationFormat) {

    val updateJob =
        updateDurationTickJob(startTime, duration, durationFormat, setElapsedDuration, timeService, formatter)
    // Cancelling and purging on dispose stops ticks from reaching the callback once the composable
    // has left composition.
    onDispose {
        updateJob.cancel()
        updateJob.purge()
    }
}

/**
 * Draws an already formatted duration string, so the text does not change on its own.
 */
@Composable
fun TimerText(
    duration: String,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.Black,
    textColor: Color = TogglTheme.colors.ui._100
) {
    Text(
        text = duration,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}

/**
 * Every tick recomputes the text from the current time instead of adding to a counter.
 */
fun updateDurationTickJob(
    startTime: OffsetDateTime,
    duration: Duration?,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter?
) = runningDurationTimer {
    setElapsedDuration(formattedDuration(startTime, duration, durationFormat, timeService, durationFormatter))
}

fun formattedDuration(
    startTime: OffsetDateTime,
    duration: Duration?,
    durationFormat: DurationFormat,
    timeService: TimeService,
    durationFormatter: DurationFormatter?
): String {
    // A running entry has no duration yet, so the elapsed time since its start is shown
    val elapsedDuration = duration ?: Duration.between(startTime, timeService.now())
    // Example: a start of 10:00 and a now of 10:05:30, with no duration, give 5m30s to the
    // formatter. With a null formatter the text is always "00:00:00".
    return durationFormatter?.format(elapsedDuration, durationFormat) ?: "00:00:00"
}
