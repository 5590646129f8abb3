/*
 * Renders the pomodoro widget's face: RingLayout receives three layers, which are the progress
 * arc, the tick ring and a centred block of state label, time and subtitle, all coloured from the
 * current theme and the InvitationWrapper state. stateColor gives the arc and the ticks the same
 * colour, so a change of state recolours both together. drawRunningTimer measures elapsed whole
 * seconds from startTime against the TimeService clock. It passes a formatted time string and a
 * progress value between 0 and 1 to the caller's setters, values that match drawProgressWidget's
 * duration and progress parameters.
 */
package app.pomodoro.widget

import A1.n_2
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.timer.TimerUtils
import app.ui.components.RingLayout
import app.ui.theme.ThemeColorsAccess
import java.time.Duration
import java.time.OffsetDateTime
import time.TimeService

/**
 * Shared with ProgressRing, where it sets the arc's stroke width; drawProgressWidget also passes
 * spacing + 8.dp, that is 26.dp, to RingLayout.
 */
val spacing = 18.dp

@Composable
fun drawDurationText(duration: String, state: InvitationWrapper) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This when is an expression, so it must cover every state; the subtitle below instead
        // folds Completed and Stopped into its else branch.
        Text(
            when (state) {
                InvitationWrapper.Idle -> stringResource(R.string.Pomodoro_idle)
                is InvitationWrapper.Rounds -> stringResource(R.string.Pomodoro_update)
                InvitationWrapper.Completed -> stringResource(R.string.Pomodoro_completed)
                InvitationWrapper.Stopped -> stringResource(R.string.Pomodoro_stopped)
            },
            color = ThemeColorsAccess.currentColors().content.high,
            fontSize = 18.sp,
            fontWeight = n_2.I
        )
        Text(
            text = duration,
            color = ThemeColorsAccess.currentColors().content.high,
            fontSize = 48.sp,
            fontWeight = n_2.J
        )
        Text(
            text = when (state) {
                InvitationWrapper.Idle -> stringResource(R.string.Pomodoro_idle_hint)
                is InvitationWrapper.Rounds -> stringResource(
                    R.string.Poms_update,
                    state.roundState.currentRound,
                    state.roundState.numberOfRounds
                )
                else -> stringResource(R.string.Helpdesk)
            },
            color = ThemeColorsAccess.currentColors().content.medium,
            fontSize = 18.sp,
            fontWeight = n_2.I
        )
    }
}

@Composable
fun drawProgressWidget(
    progress: Float,
    duration: String,
    state: InvitationWrapper,
    modifier: Modifier
) {
    RingLayout(
        {
            drawProgressRing(
                progress,
                state.stateColor(),
                ThemeColorsAccess.currentColors().content.faint,
                Modifier.fillMaxSize()
            )
        },
        {
            drawTickRing(
                progress,
                state.stateColor()
            )
        },
        {
            drawDurationText(
                duration,
                state
            )
        },
        spacing + 8.dp,
        modifier = modifier
    )
}

@Composable
fun drawRunningTimer(
    startTime: OffsetDateTime,
    duration: Duration,
    setElapsedDuration: (String) -> Unit,
    setProgress: (Float) -> Unit,
    timeService: TimeService,
    countDown: Boolean,
) {
    TimerUtils.DisposableRunningDurationTimerEffect(arrayOf(startTime, duration)) {
        // Whole seconds since the start, floored at 0, so a start time later than now shows 0
        // rather than a negative value.
        val elapsedDuration = Duration.between(
            startTime,
            timeService.nowDateTime()
        ).seconds.coerceAtLeast(0)
        setElapsedDuration(
            formatPomodoroElapsedTime(
                elapsedDuration,
                duration,
                countDown
            )
        )
        // A zero-length duration reports full progress instead of dividing by zero; otherwise 300
        // s of a 1500 s session gives 0.2, and any overrun is capped at 1.
        setProgress(
            if (duration.seconds != 0L) (elapsedDuration.toFloat() / duration.seconds).coerceIn(
                0f,
                1f
            ) else 1f
        )
    }
}

/**
 * Counting down shows the remaining seconds, never below 0: a 1500 s session with 300 s elapsed
 * formats as 20:00, while counting up formats the same 300 s as 05:00.
 */
fun formatPomodoroElapsedTime(elapsedDuration: Long, duration: Duration, countDown: Boolean) =
    DateUtils.formatElapsedTime(
        if (countDown) (duration.seconds - elapsedDuration).coerceAtLeast(
            0
        ) else elapsedDuration
    )

@Composable
fun InvitationWrapper.stateColor() = when (this) {
    InvitationWrapper.Idle -> ThemeColorsAccess.currentColors().accent.base
    is InvitationWrapper.Rounds -> ThemeColorsAccess.currentColors().positive.medium
    InvitationWrapper.Completed, InvitationWrapper.Stopped -> ThemeColorsAccess.currentColors().neutral.base
}
