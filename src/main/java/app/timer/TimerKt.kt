package app.timer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.locals.LocalDurationFormatter
import app.locals.LocalTimeService
import app.timeentry2.DurationFormat
import com.weltera.common.feature.formatting.DurationFormatter
import app.ui.theme.ThemeColorsAccess
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Timer
import java.util.TimerTask

/**
 * Composable function to display a formatted duration string in the UI.
 * 
 * This component renders a text element that typically displays elapsed time,
 * countdowns, or formatted duration values.
 * 
 * @param duration Formatted duration string to display
 * @param modifier Compose modifier for styling and layout
 * @param fontSize Size of the text in sp units
 * @param fontWeight Weight of the text (bold, normal, etc.)
 * @param color Color of the text
 */
@Composable
fun DurationText(
    duration: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    color: Color = ThemeColorsAccess.currentColors().text.value
) {
    // The text is shown exactly as given; all formatting happens before this point.
    Text(
        duration,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
}

/**
 * Composable effect that sets up periodic duration updates.
 * 
 * This effect automatically updates a elapsed duration display by:
 * - Emitting once every second
 * - Calculating elapsed time from a start time to the current time
 * - Formatting the duration according to the specified format
 * - Calling the provided callback with the updated duration string
 * 
 * The effect is restarted when the start time, format or countdown state changes.
 * 
 * @param startTime State containing the timer start time
 * @param duration Optional explicit duration override
 * @param durationFormat Format specification for display
 * @param setElapsedDuration Callback to receive formatted duration updates
 * @param timeService Service for getting current time and formatting
 * @param durationFormatter Optional custom formatter for elapsed time
 * @param durationToCountDownFrom Optional initial duration to start counting down from
 * @param countdownEnabled Whether countdown mode is enabled
 */
@Composable
fun DurationEffect(
    startTime: State<OffsetDateTime>,
    duration: Duration?,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter?,
    durationToCountDownFrom: State<Duration>,
    countdownEnabled: Boolean = false
) {
    // The States are the keys, not their values: a new value in the same State does not restart
    // this effect, because the inner snapshotFlow already follows startTime.
    LaunchedEffect(startTime, durationFormat, durationToCountDownFrom, countdownEnabled) {
        // The collection is launched in this effect's scope, so it is cancelled when the keys
        // change or the composable leaves.
        DurationUpdateEffect(
            startTime,
            duration,
            durationFormat,
            timeService,
            durationFormatter,
            durationToCountDownFrom,
            countdownEnabled,
            setElapsedDuration
        )
    }
}


/**
 * Composable effect that updates an elapsed time display using a [Timer].
 * 
 * The timer is cancelled when the composable is disposed or when the effect
 * is restarted with new parameters.
 * 
 * @param startTime Fixed start time to calculate elapsed duration from
 * @param elapsedDuration Optional explicit duration override
 * @param durationFormat Format specification for display
 * @param setElapsedDuration Callback to receive formatted duration updates
 * @param timeService Service for getting current time
 * @param durationFormatter Optional custom formatter for elapsed time
 * @param countdownDuration Optional duration to count down from
 * @param countdownEnabled Whether countdown mode is enabled
 */
@Composable
fun ElapsedTimer(
    startTime: OffsetDateTime,
    elapsedDuration: Duration? = null,
    durationFormat: DurationFormat,
    setElapsedDuration: (String) -> Unit,
    timeService: TimeService = LocalTimeService.current,
    durationFormatter: DurationFormatter? = LocalDurationFormatter.current,
    countdownDuration: Duration? = null,
    countdownEnabled: Boolean = false
) {

    // Any change to these keys disposes the old Timer before a new one is scheduled, so two timers
    // never write to the same display.
    DisposableEffect(
        startTime,
        elapsedDuration,
        durationFormat,
        countdownDuration,
        countdownEnabled
    ) {
        val timer = Timer()
        // Delay 0 makes the first update run at once, then every 1000 ms. The callback runs on the
        // Timer's own background thread, not on the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                setElapsedDuration.invoke(
                    formatDuration(
                        startTime = startTime,
                        elapsedDuration = elapsedDuration,
                        durationFormat = durationFormat,
                        timeService = timeService,
                        durationFormatter = durationFormatter,
                        countdownDuration = countdownDuration,
                        shortFormat = countdownEnabled
                    )
                )
            }
        }, 0L, 1000L)
        // Returning this object lets Compose cancel the Timer when the effect leaves or restarts;
        // without it the thread would keep running and calling setElapsedDuration.
        TimerDisposable(timer)
    }
}

/**
 * Formats a duration value for display.
 * 
 * This function calculates an elapsed duration from a start time to the current time
 * and then formats it using a provided formatter or default formatting.
 * 
 * @param startTime The reference time to calculate duration from
 * @param elapsedDuration Optional fixed duration to use instead of calculating from startTime
 * @param durationFormat Format specification for the display
 * @param timeService Service providing current time information
 * @param durationFormatter Optional custom formatter for duration display
 * @param countdownDuration Optional duration to count down from
 * @param shortFormat Whether the short format is used
 * @return Formatted duration string
 */
fun formatDuration(
    startTime: OffsetDateTime,
    elapsedDuration: Duration?,
    durationFormat: DurationFormat,
    timeService: TimeService,
    durationFormatter: DurationFormatter?,
    countdownDuration: Duration? = null,
    shortFormat: Boolean = false
): String {
    // An explicit elapsedDuration wins over both the countdown and the live clock. For a
    // countdown, abs() makes overrun show as a positive value: counting down from 60s with 75s
    // elapsed gives 15s, not -15s.
    val durationToFormat = elapsedDuration
        // when counting down, show the remaining time
        ?: (countdownDuration?.minus(
            Duration.between(
                startTime,
                timeService.nowDateTime()
            )
        )?.abs()
            ?: Duration.between(startTime, timeService.nowDateTime()))
    // With no formatter, a zero placeholder is shown whose width follows shortFormat, so the text
    // keeps its layout until a formatter is present.
    return durationFormatter?.format(
        durationToFormat,
        durationFormat,
        shortFormat
    ) ?: if (shortFormat) {
        "00:00"
    } else {
        "00:00:00"
    }
}
