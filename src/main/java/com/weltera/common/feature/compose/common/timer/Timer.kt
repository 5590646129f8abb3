/*
 * Shows a running elapsed or countdown time as text in Compose. UpdateDurationEffect starts a tick
 * job when it enters composition and stops it when it leaves, and the job passes a formatted
 * string to setElapsedDuration, which the caller can render with TimerText. updateDurationTickJob
 * formats once right away and then hands the same callback to runningDurationTimer.
 * formattedDuration rebuilds the string on each call from startTime and timeService.now().
 */
package com.weltera.common.feature.compose.common.timer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.extensions.runningDurationTimer
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry2.DurationFormat

import java.time.Duration
import java.time.OffsetDateTime

@Composable
fun UpdateDurationEffect(
    startTime: OffsetDateTime,
    duration: Duration? = null,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    formatter: DurationFormatter?,
    durationToCountDownFrom: Duration? = null
) {
    // Only these three keys restart the job; later changes to duration, formatter, timeService or
    // setElapsedDuration are not seen, because the running callback keeps the values it was first
    // given.
    DisposableEffect(
        key1 = startTime,
        key2 = durationFormat,
        key3 = durationToCountDownFrom
    ) {
        val updateDuration = updateDurationTickJob(
            startTime,
            duration,
            durationFormat,
            setElapsedDuration,
            timeService,
            formatter,
            durationToCountDownFrom
        )
        // The returned object is cancelled and purged when the keys change or the composable
        // leaves, so an old job stops updating the text.
        onDispose {
            updateDuration.cancel()
            updateDuration.purge()
        }
    }
}

@Composable
fun TimerText(
    duration: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.Black,
    textColor: Color = TogglTheme.colors.ui._100
) {
    Text(
        text = duration,
        modifier = modifier,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}

fun updateDurationTickJob(
    startTime: OffsetDateTime,
    duration: Duration?,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter?,
    durationToCountDownFrom: Duration?
) =
    {
        setElapsedDuration(
            formattedDuration(
                startTime,
                duration,
                durationFormat,
                timeService,
                durationFormatter,
                durationToCountDownFrom
            )
        )
    }.run {
        // Invoking once here sets the text at once, rather than only when the timer first calls
        // back.
        this()
        runningDurationTimer { this@run.invoke() }
    }

fun formattedDuration(
    startTime: OffsetDateTime,
    duration: Duration?,
    durationFormat: DurationFormat,
    timeService: TimeService,
    durationFormatter: DurationFormatter?,
    durationToCountDownFrom: Duration? = null
): String {
    val currentDuration =
        if (durationToCountDownFrom == null) {
            Duration.between(startTime, timeService.now())
        } else {
            // For example, counting down from 10 min with 3 min elapsed gives 7 min; with 12 min
            // elapsed, abs turns -2 min into 2 min.
            durationToCountDownFrom.minus(Duration.between(startTime, timeService.now())).abs()
        }
    // A non-null duration replaces the computed value, so the text stays fixed on every tick.
    val durationForDisplaying = duration ?: currentDuration

    // With no formatter, the text falls back to the zero string.
    return durationFormatter?.format(durationForDisplaying, durationFormat) ?: "00:00:00"
}
