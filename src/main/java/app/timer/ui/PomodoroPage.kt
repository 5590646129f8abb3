/*
 * Draws the pomodoro screen for the current phase: a rounded card, tinted by phase, that holds the
 * timer and one button, plus a small hint text below the card when the phase is paused, idle or
 * finished. Clicks go through PomodoroButtonClick to onEvent, which defaults to a remembered
 * no-op.
 */
package app.timer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ContentPadding
import app.ui.theme.appColors
import app.timeentry2.UserPreferences
import time.TimeService
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroPhase

@Composable
fun PomodoroPageContent(
    pomodoroState: PomodoroPhase?,
    timeService: TimeService,
    preferences: UserPreferences,
    onEvent: (PomodoroAction) -> Unit = remember { {} }
) {
    // The hint below the card is only shown for these phases
    val showHint = pomodoroState is PomodoroPhase.Paused ||
        pomodoroState is PomodoroPhase.Idle ||
        pomodoroState is PomodoroPhase.Finished
    // Focus and Break each get their own tint, and the three resting phases share one. A null
    // phase, or any phase not listed, falls to else and throws NoWhenBranchMatchedException, so
    // callers must pass one of the five listed phases.
    val backgroundColor = when (pomodoroState) {
        is PomodoroPhase.Focus -> appColors().accent.soft
        is PomodoroPhase.Break -> appColors().positive.normal
        is PomodoroPhase.Paused, is PomodoroPhase.Idle, is PomodoroPhase.Finished -> appColors().muted.faint
        else -> throw NoWhenBranchMatchedException()
    }

    Column(modifier = Modifier.padding(10.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .padding(32.dp)
        ) {
            // The timer sits in a fixed 264 dp square, centered in the card.
            Box(modifier = Modifier.size(264.dp).align(Alignment.CenterHorizontally)) {
                PomodoroTimer(pomodoroState, timeService, preferences)
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The click handler is remembered and keyed on onEvent, so a new one is built only
            // when onEvent changes.
            Button(
                onClick = remember(onEvent) { PomodoroButtonClick(0, onEvent) },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                content = PomodoroPageSingletons.buttonContent
            )
        }
        // The hint appears for the same three resting phases that use the faint background.
        if (showHint) {
            Text(
                text = stringResource(2132018485),
                modifier = Modifier.padding(horizontal = 14.dp, vertical = ContentPadding),
                color = appColors().content.soft,
                fontSize = 12.sp
            )
        }
    }
}
