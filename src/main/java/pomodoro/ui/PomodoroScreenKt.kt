/*
 * Builds the pomodoro screen: a wave backdrop with a column on top showing the current time entry,
 * a running or static timer readout and the session controls, followed by the edit sheet.
 * PomodoroScreen collects the view state from PomodoroViewModel and passes it down. Every button
 * becomes a PomodoroSessionAction passed to onAction, which by default goes to the view model's
 * send. TimerStatus keeps the shown time in remembered state that the running timer overwrites
 * through a callback. Two effects set the status bar color and keep the display awake according to
 * the user preference.
 */
package pomodoro.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.pomodoro.widget.PomodoroComponents
import time.TimeService
import app.timeentry.ui.EmptyPlaceholder
import app.timeentry.ui.TimeEntryCard
import app.timeentry.ui.TimeEntryTitle
import app.timer.ui.PomodoroControls
import app.ui.components.DurationText
import app.ui.darkmode.isDarkThemeEnabled
import app.ui.modifier.contentContainer
import app.ui.modifier.screenContainer
import app.ui.system.rememberSystemBarsController
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.viewstate.collectViewState
import com.weltera.timer.pomodoro.domain.PomodoroPhase
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction
import pomodoro.support.PomodoroViewState
import app.timeentry2.UserPreferences
import java.time.Duration

private val staticReady = PomodoroPhase.Ready(Duration.ofMinutes(3))

private val staticPlaceholder = EmptyPlaceholder

private val staticFocusOptions = UserPreferences.focusDurationOptions

private val staticDefaultPreferences = UserPreferences.DEFAULT

@Composable
fun PomodoroScreen(
    viewModel: PomodoroViewModel = hiltViewModel(),
    editViewModel: EditPomodoroViewModel = hiltViewModel(),
    timeService: TimeService = viewModel.timeService,
    onAction: (PomodoroSessionAction) -> Unit = viewModel::send,
) {
    // Recomposes the whole screen whenever the view model emits a new mapped state.
    val viewState by viewModel.collectViewState()
    val systemBarsController = rememberSystemBarsController()
    val colors = ThemeColorsAccess.getCurrentColors()

    val pastelColor = colors.accent.primary
    val strongColor = colors.content.primary
    val weakColor = colors.border.secondary

    val darkTheme = isDarkThemeEnabled()

    // Read on every recomposition, so toggling the preference changes the key of the keep-awake
    // effect below.
    val keepScreenOn = viewState.userPreferences.pomodoroPreventScreenLockEnabled

    val view = LocalView.current

    Box(Modifier.screenContainer()) {
        // Drawn first inside the Box, so the waves sit behind the content column.
        ThreeWaveContent(pastelColor, strongColor, weakColor)

        PomodoroContent(viewState, timeService, viewState.userPreferences, onAction)
    }

    // Placed outside the Box, so the sheet is not clipped or aligned by the screen container.
    PomodoroEditSheet(viewModel, editViewModel)

    // The key is the constant true, so the effect runs once when the screen enters composition.
    // Later changes to pastelColor or darkTheme do not reapply the color, and onDispose restores
    // nothing.
    DisposableEffect(true) {
        systemBarsController.setStatusBarColor(pastelColor, !darkTheme)
        onDispose { }
    }

    // Keeps the display awake while the user preference asks for it
    DisposableEffect(keepScreenOn, view) {
        view.keepScreenOn = keepScreenOn
        // A key change disposes the old effect first, so the flag is cleared and then set to the
        // new value. Leaving the screen always clears it.
        onDispose { view.keepScreenOn = false }
    }
}

@Composable
fun BoxScope.PomodoroContent(
    viewState: PomodoroViewState?,
    timeService: TimeService,
    preferences: UserPreferences,
    onAction: (PomodoroSessionAction) -> Unit,
) {
    // Without a state, nothing is drawn over the waves.
    if (viewState == null) return

    Column(
        Modifier
            .align(Alignment.CenterStart)
            .padding(horizontal = SpacingTokens.responsive(40, 16))
            .contentContainer()
    ) {
        // The title and card appear only when a time entry is attached, and the timer moves up
        // when they are absent.
        viewState.timeEntryData?.let { timeEntryData ->
            TimeEntryTitle(timeEntryData, 21.sp, 2)

            Spacer(Modifier.height(12.dp))

            TimeEntryCard(timeEntryData)
        }

        TimerStatus(viewState, preferences, timeService)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weights 1.2 and 1, the controls take 1.2/2.2, about 55 %, of the width left
            // after the unweighted spacer. The Done button takes about 45 %.
            PomodoroControls(
                viewState,
                { onAction(PomodoroSessionAction.Start) },
                { onAction(PomodoroSessionAction.Stop) },
                { onAction(PomodoroSessionAction.Skip) },
                { onAction(PomodoroSessionAction.Reset) },
                Modifier.weight(1.2f),
            )

            Spacer(Modifier.widthIn(min = 8.dp))

            TextButton(
                onClick = { onAction(PomodoroSessionAction.Done) },
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp),
            ) {
                Text(
                    text = stringResource(R.string.time_entry_buttons_done_text_short),
                    modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                    color = ThemeColorsAccess.getCurrentColors().content.primary,
                    fontSize = 15.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun TimerStatus(
    viewState: PomodoroViewState,
    preferences: UserPreferences,
    timeService: TimeService
) {
    val totalDuration = viewState.pomodoroStep.duration
    // Only running phases carry a start time. FocusEnded and Ready yield null, so no live timer is
    // drawn and the text keeps its initial value.
    val startTime = when (val step = viewState.pomodoroStep) {
        is PomodoroPhase.Focus -> step.startTime
        is PomodoroPhase.Break -> step.startTime
        is PomodoroPhase.LongerBreak -> step.startTime
        is PomodoroPhase.FocusEnded -> null
        is PomodoroPhase.Ready -> null
    }

    // Keyed on duration and start time, so entering a new phase or restarting resets the text to
    // the zero-elapsed format before the timer writes again.
    val formattedDuration = remember(
        key1 = totalDuration,
        key2 = startTime
    ){
        mutableStateOf(PomodoroComponents.formatElapsedTime(0, totalDuration, true))
    }

    // Completion is ignored here, and the phase change is expected to arrive through the view
    // state.
    val onPomodoroComplete = { _: Duration -> }

    val onFormattedDurationChange = { durationString: String ->
        formattedDuration.value = durationString
    }

    if(startTime != null) {
        // Reports each new formatted string through onFormattedDurationChange, and countDown
        // chooses between counting down and counting up according to the user preference.
        PomodoroComponents.drawRunningTimer(
            startTime = startTime,
            durationInMillis = totalDuration,
            onFormattedDurationChange = onFormattedDurationChange,
            onPomodoroComplete = onPomodoroComplete,
            timeService = timeService,
            countDown = preferences.countdownTimerEnabled
        )
    }

    // Reading formattedDuration.value here lets each timer update recompose this text.
    DurationText(
        formattedDuration.value,
        Modifier
            .fillMaxWidth()
            .height(142.dp),
        null
    )
}
