/*
 * Draws a pomodoro wheel from a progress fraction, a preformatted time string and a state, and
 * supplies the helpers that produce those two values. Elapsed time flows from a start time and a
 * planned duration through elapsedSecondsSince into formatPomodoroElapsedTime and
 * calculateProgress. The two remember helpers seed MutableState holders with values for the first
 * frame. UpdatePomodoroDurationEffect then overwrites them through its setters on each timer tick,
 * and PomodoroWheel renders whatever the holders contain.
 */
package com.weltera.timer.pomodoro.ui.wheel

import android.text.format.DateUtils
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.common.WheelScaffold
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.extensions.runningDurationTimer
import time.TimeService
import com.weltera.timer.R
import com.weltera.timer.pomodoro.ui.wheel.PomodoroWheelState.Break
import com.weltera.timer.pomodoro.ui.wheel.PomodoroWheelState.Idle
import com.weltera.timer.pomodoro.ui.wheel.PomodoroWheelState.Running
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Serves both as the outer ring's stroke width and as the base inset for the inner ring, so
 * changing it moves both together.
 */
val outerCircleWidth = 18.dp

/**
 * One colour per state, shared by the outer ring and the inner dial so the two always match.
 */
val PomodoroWheelState.indicatorColor @Composable get() = when (this) {
    Idle -> TogglTheme.colors.accent._100
    Running -> TogglTheme.colors.extra.orange
    Break -> TogglTheme.colors.success._100
}

val PomodoroWheelState.stateTitleText @Composable get() = when (this) {
    Idle -> stringResource(R.string.pomodoro_idle_state_title)
    Running -> stringResource(R.string.pomodoro_running_state_title)
    Break -> stringResource(R.string.pomodoro_break_state_title)
}

val PomodoroWheelState.stateSuggestionText @Composable get() = when (this) {
    Idle -> stringResource(R.string.pomodoro_idle_state_suggestion)
    Running -> stringResource(R.string.pomodoro_running_state_suggestion)
    Break -> stringResource(R.string.pomodoro_break_state_suggestion)
}

@Composable
fun PomodoroWheel(
    progress: Float,
    duration: String,
    state: PomodoroWheelState,
    modifier: Modifier = Modifier
) {
    // Both rings receive the same progress value, so they advance in step. The inner ring is
    // padded by the stroke width plus 8 dp, which keeps it clear of the outer ring.
    WheelScaffold(
        outerRingContent = {
            PomodoroProgressIndicator(
                progress = progress,
                indicatorColor = state.indicatorColor,
                backgroundColor = TogglTheme.colors.ui._000,
                modifier = Modifier.fillMaxSize(),
                strokeWidth = outerCircleWidth
            )
        },
        innerRingContent = {
            PomodoroDial(
                progress = progress,
                indicationColor = state.indicatorColor
            )
        },
        centerContent = { PomodoroText(duration, state) },
        innerRingPaddingSize = outerCircleWidth + 8.dp,
        modifier = modifier
    )
}

/**
 * Stacks three lines: the state title, the time string passed in unchanged, and a dimmer
 * suggestion line.
 */
@Composable
fun PomodoroText(duration: String, state: PomodoroWheelState) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.stateTitleText,
            color = TogglTheme.colors.ui._100,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp
        )

        Text(
            text = duration,
            color = TogglTheme.colors.ui._100,
            fontWeight = FontWeight.Bold,
            fontSize = 48.sp
        )

        Text(
            text = state.stateSuggestionText,
            color = TogglTheme.colors.ui._060,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp
        )
    }
}

@Composable
internal fun UpdatePomodoroDurationEffect(
    startTime: OffsetDateTime,
    duration: Duration,
    setElapsedDuration: (String) -> Unit,
    setProgress: (Float) -> Unit,
    timeService: TimeService,
    countingDown: Boolean
) {
    // Only startTime and duration restart the timer. The other parameters are used as captured
    // when the effect starts.
    DisposableEffect(startTime, duration) {
        // Each tick recomputes elapsed time from timeService.now() rather than adding to a
        // counter, so delayed ticks do not accumulate drift.
        val timer = runningDurationTimer {
            val elapsedSeconds = timeService.now().elapsedSecondsSince(startTime)

            val formattedTime = formatPomodoroElapsedTime(elapsedSeconds, duration, countingDown)
            setElapsedDuration(formattedTime)
            setProgress(calculateProgress(elapsedSeconds, duration))
        }

        // Stopping the timer on dispose keeps an old timer from writing state after the keys
        // change or the wheel leaves composition.
        onDispose {
            timer.cancel()
            timer.purge()
        }
    }
}

/**
 * The value is computed on every composition, but the unkeyed remember keeps only the first one.
 * Later values come from UpdatePomodoroDurationEffect through the returned state.
 */
@Composable
internal fun rememberPomodoroFormattedDuration(
    startTime: OffsetDateTime,
    currentTime: OffsetDateTime,
    duration: Duration,
    countingDown: Boolean
): MutableState<String> {
    val initialFormattedDuration = formatPomodoroElapsedTime(
        currentTime.elapsedSecondsSince(startTime),
        duration,
        countingDown
    )

    return remember { mutableStateOf(initialFormattedDuration) }
}

/**
 * Seeds progress the same way, so the ring is correct before the first timer tick.
 */
@Composable
internal fun rememberPomodoroWheelProgress(
    startTime: OffsetDateTime,
    currentTime: OffsetDateTime,
    duration: Duration
): MutableState<Float> =
    remember { mutableStateOf(calculateProgress(currentTime.elapsedSecondsSince(startTime), duration)) }

/**
 * Counting down with a duration of 1500 s: after 100 s elapsed this shows 1400 s ("23:20"), and
 * after 1600 s the result is clamped to 0 ("00:00"). Counting up, 100 s shows "01:40". DateUtils
 * switches to an H:MM:SS layout once the value passes an hour.
 */
internal fun formatPomodoroElapsedTime(elapsedSecondsSinceStart: Long, duration: Duration, countingDown: Boolean): String =
    DateUtils.formatElapsedTime(
        if (countingDown)
            (duration.seconds - elapsedSecondsSinceStart).coerceAtLeast(0)
        else elapsedSecondsSinceStart
    )

/**
 * A start time later than now gives 0 instead of a negative count. Sub-second parts are dropped by
 * Duration.seconds.
 */
private fun OffsetDateTime.elapsedSecondsSince(startTime: OffsetDateTime) = Duration.between(startTime, this).seconds.coerceAtLeast(0)

/**
 * Progress for 750 of 1500 s is 0.5, and overrunning the duration clamps it to 1. A zero duration
 * skips the division and shows a full ring.
 */
private fun calculateProgress(elapsedSeconds: Long, duration: Duration): Float =
    if (duration.seconds != 0L) (elapsedSeconds.toFloat() / duration.seconds).coerceIn(0f, 1f) else 1f

@Composable
@Preview(widthDp = 280, heightDp = 870)
internal fun PreviewPomodoroWheel() {
    // Sweeps progress from 0 to 1 over 7 s and back again, so the Running and Break previews
    // animate while Idle stays full.
    val infiniteTransition = rememberInfiniteTransition()
    val imageValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 7000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    Column(
        modifier = Modifier
            .background(TogglTheme.colors.surfaces.backgroundSecondary)
            .width(280.dp)
            .height(870.dp)
            .padding(8.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        PomodoroWheel(progress = 1f, "30:00", Idle)
        PomodoroWheel(progress = imageValue, "30:00", Running)
        PomodoroWheel(progress = imageValue, "30:00", Break)
    }
}
