/*
 * Renders the pomodoro screen from a store's state flow and turns taps into PomodoroAction values
 * sent to a dispatcher. PomodoroPage collects four slices of the store state, passes the selected
 * view state to PomodoroPageContent, and can draw up to two confirmation dialogs over it.
 * PomodoroPageContent stacks the time entry section, the wheel, the quick actions and two action
 * buttons. Each of these picks its label, color, callback or wheel mode from the current
 * PomodoroStep. Running wheels tick through the TimeService and an update effect, while idle
 * wheels show a full ring and the whole duration.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.AlertDialog
import com.weltera.common.feature.compose.common.RoundButton
import com.weltera.common.feature.compose.common.textResource
import com.weltera.common.feature.compose.common.toAnnotatedString
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_8
import app.timeentry3.ConfirmationState as ConfirmableTimeEntryAction
import app.timeentry3.TimeEntryAction
import time.SystemTimeService
import time.TimeService
import app.timeentry2.UserPreferences
import com.weltera.timer.R
import com.weltera.timer.common.domain.TimeEntryData
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.PomodoroStep
import com.weltera.timer.pomodoro.domain.PomodoroViewState
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.pomodoro.ui.wheel.PomodoroWheel
import com.weltera.timer.pomodoro.ui.wheel.PomodoroWheelState
import com.weltera.timer.pomodoro.ui.wheel.UpdatePomodoroDurationEffect
import com.weltera.timer.pomodoro.ui.wheel.formatPomodoroElapsedTime
import com.weltera.timer.pomodoro.ui.wheel.rememberPomodoroFormattedDuration
import com.weltera.timer.pomodoro.ui.wheel.rememberPomodoroWheelProgress
import com.weltera.timer.running.ui.composables.PlaceholderTimeEntryDescription
import com.weltera.timer.running.ui.composables.ProjectInformationText
import com.weltera.timer.running.ui.composables.TimeEntryDescription
import com.weltera.timer.running.ui.composables.previewTimeEntryData
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
internal fun PomodoroPage(pomodoroStore: PomodoroStoreViewModel, pomodoroSelector: PomodoroSelector, timeService: TimeService, dispatcher: (PomodoroAction) -> Unit) {

    // distinctUntilChanged runs before select, so the selector runs again only when the whole
    // store state changes. The initial null makes PomodoroPageContent draw nothing until the first
    // value arrives.
    val pomodoroViewState by pomodoroStore.state
        .distinctUntilChanged()
        .select(pomodoroSelector)
        .collectAsState(initial = null)
    // Starts from UserPreferences.DEFAULT so the wheel has preferences before the store first
    // emits; distinctUntilChanged skips recomposition when only other parts of the state change.
    val userPreferences by pomodoroStore.state
        .map { it.preferences }
        .distinctUntilChanged()
        .collectAsState(initial = UserPreferences.DEFAULT)
    // A non-null value shows the dialog below and null hides it, so the store decides when the
    // dialog opens and closes.
    val confirmableActionState by pomodoroStore.state.map { it.confirmableAction }
        .distinctUntilChanged()
        .collectAsState(initial = null)
    // Holds the state of a pending time entry action; only its Unconfirmed case opens the override
    // dialog below.
    val confirmableTimeEntryActionState by pomodoroStore.state.map { it.confirmableTimeEntryAction }
        .distinctUntilChanged()
        .collectAsState(initial = null)

    // Dialogs are composed after the page content, so they sit above it.
    PomodoroPageContent(
        pomodoroViewState = pomodoroViewState,
        timeService = timeService,
        userPreferences = userPreferences,
        dispatch = dispatcher
    )

    // Confirming sends ConfirmAction carrying the same action the dialog shows. The callback is
    // remembered with both dispatcher and action as keys, so it changes when the action changes.
    // Dismissing sends CancelConfirmableAction. Both button labels are uppercased with the default
    // locale.
    confirmableActionState?.let { confirmableAction ->
        AlertDialog(
            text = messageTitle(confirmableAction),
            confirmButtonText = confirmationLabel(confirmableAction).uppercase(Locale.getDefault()),
            onConfirmRequest = remember(dispatcher, confirmableAction) {
                { dispatcher(PomodoroAction.ConfirmAction(confirmableAction)) }
            },
            dismissButtonText = stringResource(id = R.string.no).uppercase(Locale.getDefault()),
            onDismissRequest = remember(dispatcher) {
                { dispatcher(PomodoroAction.CancelConfirmableAction) }
            }
        )
    }

    // Any state other than Unconfirmed, including null, shows no dialog.
    if (confirmableTimeEntryActionState is ConfirmableTimeEntryAction.Unconfirmed) {
        // The explicit cast is needed because Kotlin does not smart cast a property delegated with
        // by, even after the is check above.
        val unconfirmedTimeEntryAction = confirmableTimeEntryActionState as ConfirmableTimeEntryAction.Unconfirmed
        // Both buttons wrap their action in TimeEntryHandling: confirming sends ConfirmAction with
        // the pending action taken from the Unconfirmed state, and dismissing sends RejectAction.
        AlertDialog(
            text = stringResource(id = R.string.override_pomodoro_time_entry_title),
            confirmButtonText = stringResource(id = R.string.override_pomodoro_time_entry_affirmative).uppercase(Locale.getDefault()),
            onConfirmRequest = {
                dispatcher(PomodoroAction.TimeEntryHandling(TimeEntryAction.ConfirmAction(unconfirmedTimeEntryAction.action)))
            },
            dismissButtonText = stringResource(id = R.string.no).uppercase(Locale.getDefault()),
            onDismissRequest = remember(dispatcher) {
                { dispatcher(PomodoroAction.TimeEntryHandling(TimeEntryAction.RejectAction)) }
            }
        )
    }
}

/**
 * Maps each confirmable action to its dialog text. As a when expression with no else branch, it
 * must cover every case, so adding a new action forces an entry here.
 */
@Composable
private fun messageTitle(confirmableAction: PomodoroState.ConfirmableAction) =
    when (confirmableAction) {
        PomodoroState.ConfirmableAction.SkipBreakEarly -> stringResource(R.string.skip_break_early_title)
        PomodoroState.ConfirmableAction.StopRoundEarly -> stringResource(R.string.finish_round_early_title)
        PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry -> stringResource(R.string.override_regular_running_timer_title)
    }

/**
 * The override case uses the generic yes string, while the two early-finish cases have their own
 * affirmative labels. The caller uppercases whichever string is chosen.
 */
@Composable
private fun confirmationLabel(confirmableAction: PomodoroState.ConfirmableAction) =
    when (confirmableAction) {
        PomodoroState.ConfirmableAction.SkipBreakEarly -> stringResource(R.string.skip_break_early_affirmative)
        PomodoroState.ConfirmableAction.StopRoundEarly -> stringResource(R.string.finish_round_early_affirmative)
        PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry -> stringResource(R.string.yes)
    }

@Composable
private fun PomodoroPageContent(
    pomodoroViewState: PomodoroViewState?,
    timeService: TimeService,
    userPreferences: UserPreferences,
    dispatch: (PomodoroAction) -> Unit = {}
) {
    // Draws nothing until the store has emitted and the selector has produced a view state.
    if (pomodoroViewState == null) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 100dp height keeps the wheel from moving when the entry switches between the
        // placeholder and the two-line description.
        TimeEntryInfoSection(
            timeEntryData = pomodoroViewState.timeEntryData,
            modifier = Modifier.height(100.dp),
            onTimeEntryClicked = remember(dispatch) {
                { dispatch(PomodoroAction.TimeEntryClicked) }
            }
        )
        // aspectRatio(1f) keeps the wheel square. It is at least 270dp wide before the 44dp
        // horizontal padding is applied.
        PomodoroWheelLayout(
            pomodoroStep = pomodoroViewState.pomodoroStep,
            timeService = timeService,
            preferences = userPreferences,
            modifier = Modifier
                .defaultMinSize(minWidth = 270.dp)
                .padding(horizontal = 44.dp)
                .aspectRatio(1f)
        )
        Spacer(modifier = Modifier.weight(1f))
        // The fullscreen button shows only when there is a time entry. The sound icon follows
        // isSoundOn from the view state.
        QuickActionsRow(
            isSoundOn = pomodoroViewState.isSoundOn,
            showFullscreenButton = pomodoroViewState.timeEntryData != null,
            onSoundToggleTapped = remember(dispatch) { { dispatch(PomodoroAction.ToggleSound) } },
            onFullScreenToggleTapped = remember(dispatch) { { dispatch(PomodoroAction.Fullscreen) } }
        )
        // All four callbacks are passed in; MainActionButton picks the one that matches the
        // current step.
        MainActionButton(
            pomodoroViewState = pomodoroViewState,
            onStartSessionTapped = remember(dispatch) { { dispatch(PomodoroAction.StartFocusSessionTapped) } },
            onStopTapped = remember(dispatch) { { dispatch(PomodoroAction.EndFocusSessionTapped) } },
            onSkipBreakTapped = remember(dispatch) { { dispatch(PomodoroAction.StopRunningBreakTapped) } },
            onStartBreakTapped = remember(dispatch) { { dispatch(PomodoroAction.StartBreak) } },
            modifier = Modifier
                .padding(horizontal = grid_3)
                .padding(bottom = grid_1)
                .fillMaxWidth()
        )
        // Positional arguments in order: open settings, end session, skip break. The order must
        // match the parameter order of SecondaryActionButton.
        SecondaryActionButton(
            pomodoroViewState,
            remember(dispatch) { { dispatch(PomodoroAction.OpenSettings) } },
            remember(dispatch) { { dispatch(PomodoroAction.EndPomodoroSession) } },
            remember(dispatch) { { dispatch(PomodoroAction.SkipBreak) } }
        )
    }
}

@Composable
internal fun TimeEntryInfoSection(
    timeEntryData: TimeEntryData?,
    modifier: Modifier = Modifier,
    onTimeEntryClicked: () -> Unit
) {
    // padding comes before clickable in the chain, so the tappable area excludes the padding. The
    // remembered wrapper is keyed on the callback, so it changes only when the callback changes.
    Column(
        modifier = modifier
            .padding(horizontal = grid_8, vertical = grid_3)
            .fillMaxSize()
            .clickable(onClick = remember(onTimeEntryClicked) { { onTimeEntryClicked() } }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no time entry, a placeholder with the idle title fills the section; otherwise it
        // shows the description and project line.
        if (timeEntryData == null) {
            PlaceholderTimeEntryDescription(
                label = stringResource(R.string.pomodoro_idle_timer_title),
                modifier = Modifier.fillMaxSize()
            )
        } else {
            TimeEntryDescription(timeEntryData = timeEntryData, fontSize = 17.sp)
            ProjectInformationText(timeEntryData = timeEntryData)
        }
    }
}

@Composable
internal fun PomodoroWheelLayout(pomodoroStep: PomodoroStep, timeService: TimeService, preferences: UserPreferences, modifier: Modifier = Modifier) {
    // Ready and FocusEnded use the static wheel with no clock. Focus and Break need startTime to
    // measure elapsed time, so they use the running wheel.
    when (pomodoroStep) {
        is PomodoroStep.Ready -> IdlePomodoroWheel(duration = pomodoroStep.duration, wheelState = pomodoroStep.toWheelState(), modifier = modifier)
        is PomodoroStep.Focus -> RunningPomodoroWheel(
            startTime = pomodoroStep.startTime,
            duration = pomodoroStep.duration,
            timeService = timeService,
            preferences = preferences,
            wheelState = pomodoroStep.toWheelState(),
            modifier = modifier
        )
        is PomodoroStep.FocusEnded -> IdlePomodoroWheel(duration = pomodoroStep.duration, wheelState = pomodoroStep.toWheelState(), modifier = modifier)
        is PomodoroStep.Break -> RunningPomodoroWheel(
            startTime = pomodoroStep.startTime,
            duration = pomodoroStep.duration,
            timeService = timeService,
            preferences = preferences,
            wheelState = pomodoroStep.toWheelState(),
            modifier = modifier
        )
    }
}

@Composable
fun IdlePomodoroWheel(duration: Duration, wheelState: PomodoroWheelState, modifier: Modifier) {
    // With progress 1f and zero elapsed seconds while counting down, the text is the whole
    // duration; for example, a Ready step of 30 minutes shows the full 30 minutes on a full ring.
    PomodoroWheel(
        progress = 1f,
        duration = formatPomodoroElapsedTime(
            elapsedSecondsSinceStart = 0L,
            duration = duration,
            countingDown = true
        ),
        state = wheelState,
        modifier = modifier
    )
}

@Composable
fun RunningPomodoroWheel(
    startTime: OffsetDateTime,
    duration: Duration,
    timeService: TimeService,
    preferences: UserPreferences,
    wheelState: PomodoroWheelState,
    modifier: Modifier
) {

    // Both values start from timeService.now() at composition. Each call returns a current value
    // and a setter, and the setters are handed to the effect below. This first text is always
    // computed counting down.
    val (elapsedFormattedDuration, raiseNextFormattedDurationUpdate) = rememberPomodoroFormattedDuration(
        startTime = startTime,
        currentTime = timeService.now(),
        duration = duration,
        countingDown = true
    )
    val (progress, raiseNextProgressUpdate) = rememberPomodoroWheelProgress(
        startTime = startTime,
        currentTime = timeService.now(),
        duration = duration
    )

    // The effect pushes new text and progress through the two setters using timeService. For those
    // updates it counts down only when the countdown preference is enabled.
    UpdatePomodoroDurationEffect(
        startTime = startTime,
        duration = duration,
        setElapsedDuration = raiseNextFormattedDurationUpdate,
        setProgress = raiseNextProgressUpdate,
        timeService = timeService,
        countingDown = preferences.pomodoroCountdownTimerEnabled
    )

    PomodoroWheel(
        progress = progress,
        duration = elapsedFormattedDuration,
        state = wheelState,
        modifier = modifier
    )
}

@Composable
internal fun QuickActionsRow(
    isSoundOn: Boolean,
    showFullscreenButton: Boolean,
    onSoundToggleTapped: () -> Unit,
    onFullScreenToggleTapped: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = grid_4)
            .padding(bottom = grid_2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The icon shows the current sound state; tapping only dispatches the toggle, and the new
        // icon comes back through the view state. Both icon buttons sit on a circular primary
        // surface.
        IconButton(
            onClick = onSoundToggleTapped,
            modifier = Modifier.background(TogglTheme.colors.surfaces.surfacePrimary, CircleShape)
        ) {
            Icon(
                imageVector = if (isSoundOn) Icons.Filled.VolumeUp else Icons.Filled.VolumeOff,
                contentDescription = null
            )
        }
        // When hidden there is no placeholder, so SpaceBetween leaves the sound button alone at
        // the start.
        if (showFullscreenButton) {
            IconButton(
                onClick = onFullScreenToggleTapped,
                modifier = Modifier.background(TogglTheme.colors.surfaces.surfacePrimary, CircleShape)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.fullscreen),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
internal fun MainActionButton(
    pomodoroViewState: PomodoroViewState,
    onStartSessionTapped: () -> Unit,
    onStopTapped: () -> Unit,
    onSkipBreakTapped: () -> Unit,
    onStartBreakTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Maps each step to a callback: Ready starts a session, Focus stops it, FocusEnded starts the
    // break and Break dispatches StopRunningBreakTapped.
    val action = when (pomodoroViewState.pomodoroStep) {
        is PomodoroStep.Ready -> onStartSessionTapped
        is PomodoroStep.Focus -> onStopTapped
        is PomodoroStep.FocusEnded -> onStartBreakTapped
        is PomodoroStep.Break -> onSkipBreakTapped
    }

    // FocusEnded and Break share the success color, Ready uses the accent and Focus uses orange.
    val buttonColor = when (pomodoroViewState.pomodoroStep) {
        is PomodoroStep.Ready -> TogglTheme.colors.accent._100
        is PomodoroStep.Focus -> TogglTheme.colors.extra.orange
        is PomodoroStep.FocusEnded, is PomodoroStep.Break -> TogglTheme.colors.success._100
    }

    // Break shows the skip label here; FocusEnded's secondary button uses the same string but
    // dispatches SkipBreak rather than StopRunningBreakTapped.
    val labelResId = when (pomodoroViewState.pomodoroStep) {
        is PomodoroStep.Ready -> R.string.pomodoro_start_session
        is PomodoroStep.Focus -> R.string.stop
        is PomodoroStep.FocusEnded -> R.string.pomodoro_start_the_break
        is PomodoroStep.Break -> R.string.pomodoro_skip_this_break
    }

    RoundButton(
        onClick = action,
        modifier = modifier,
        backgroundColor = buttonColor
    ) {
        Text(
            stringResource(labelResId),
            color = TogglTheme.colors.ui._000,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )
    }
}

@Composable
private fun SecondaryActionButton(
    pomodoroViewState: PomodoroViewState,
    onOpenSettingsTapped: () -> Unit,
    onEndSessionTapped: () -> Unit,
    onSkipBreakTapped: () -> Unit
) {
    // Ready offers settings, Focus and Break offer ending the session, and FocusEnded offers
    // skipping the break.
    val textResId = when (pomodoroViewState.pomodoroStep) {
        is PomodoroStep.Ready -> R.string.pomodoro_settings
        is PomodoroStep.Focus, is PomodoroStep.Break -> R.string.pomodoro_end_session
        is PomodoroStep.FocusEnded -> R.string.pomodoro_skip_this_break
    }

    // This must follow the same step split as the label above so the text matches the action it
    // triggers.
    val onClick = when (pomodoroViewState.pomodoroStep) {
        is PomodoroStep.Ready -> onOpenSettingsTapped
        is PomodoroStep.Focus, is PomodoroStep.Break -> onEndSessionTapped
        is PomodoroStep.FocusEnded -> onSkipBreakTapped
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = grid_3)
            .padding(bottom = grid_3),
        contentAlignment = Alignment.Center
    ) {
        // Only the Ready step shows plain text with an 18dp arrow. The other steps load the text
        // through textResource and convert it to an annotated string.
        if (pomodoroViewState.pomodoroStep is PomodoroStep.Ready) {
            TextButton(onClick = onClick) {
                Text(stringResource(textResId))
                Icon(
                    imageVector = Icons.Filled.ArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = TogglTheme.colors.ui._100
                )
            }
        } else {
            TextButton(onClick) {
                Text(textResource(textResId).toAnnotatedString())
            }
        }
    }
}

/**
 * Renders once for each step from the preview parameter, with sound on, the sample time entry and
 * the system clock.
 */
@Preview
@Composable
fun PomodoroPagePreview(@PreviewParameter(PomodoroStepPreviewParameter::class) step: PomodoroStep) {
    TogglTheme {
        Surface(color = TogglTheme.colors.surfaces.background) {
            PomodoroPageContent(
                PomodoroViewState(true, previewTimeEntryData, step),
                timeService = SystemTimeService(),
                userPreferences = UserPreferences.DEFAULT
            )
        }
    }
}

/**
 * Only isSoundOn from this value reaches the no-entry preview, because that preview replaces both
 * the time entry and the step.
 */
private val readyPreviewData = PomodoroViewState(
    isSoundOn = true,
    timeEntryData = previewTimeEntryData,
    pomodoroStep = PomodoroStep.Ready(Duration.ofMinutes(30))
)

@Preview
@Composable
fun PomodoroPageNoTimeEntryPreview(@PreviewParameter(PomodoroStepPreviewParameter::class) step: PomodoroStep) {
    TogglTheme {
        Surface(color = TogglTheme.colors.surfaces.background) {
            PomodoroPageContent(
                readyPreviewData.copy(timeEntryData = null, pomodoroStep = step),
                timeService = SystemTimeService(),
                userPreferences = UserPreferences.DEFAULT
            )
        }
    }
}

/**
 * FocusEnded maps to the Break wheel state, so after a focus ends the wheel looks like a break,
 * while PomodoroWheelLayout still draws it with the idle wheel.
 */
fun PomodoroStep.toWheelState() = when (this) {
    is PomodoroStep.Ready -> PomodoroWheelState.Idle
    is PomodoroStep.FocusEnded -> PomodoroWheelState.Break
    is PomodoroStep.Focus -> PomodoroWheelState.Running
    is PomodoroStep.Break -> PomodoroWheelState.Break
}
