/*
 * Composables that host Android wheel views for editing a time entry's start time and duration.
 * Wheel keeps start, end and duration in Compose state, refreshes them on each timer tick, and
 * passes them to WheelForeground and WheelDurationInput, which are stacked over WheelBackground.
 * Each view reports user edits through flows that are collected in the composition's coroutine
 * scope and forwarded to callbacks. State is pushed back into a view only while the user is not
 * dragging the wheel or typing in the input.
 */
package com.weltera.timer.startedit.ui.editduration.compose

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.util.durationBetween
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.extensions.runningDurationTimer
import time.SystemTimeService
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Workspace
import com.weltera.timer.startedit.ui.FeedbackProvider
import com.weltera.timer.startedit.ui.editduration.FullWheelDurationInputView
import com.weltera.timer.startedit.ui.editduration.WheelBackgroundView
import com.weltera.timer.startedit.ui.editduration.WheelForegroundView
import com.weltera.timer.startedit.ui.getDurationForDisplaying
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun WheelBackground(
    modifier: Modifier = Modifier
) {
    // The factory runs once and there is no update block, so this view never receives state from
    // Compose.
    AndroidView(
        factory = { context -> WheelBackgroundView(context) },
        modifier = modifier
    )
}

@Composable
fun WheelForeground(
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    isRunning: Boolean,
    onStartTimeChanged: (OffsetDateTime) -> Unit,
    onDurationChanged: (Duration) -> Unit,
    onEditionStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collectors launched in the factory run in this scope, so they are cancelled when the
    // composable leaves the composition.
    val scope = rememberCoroutineScope()
    val feedback = LocalHapticFeedback.current
    AndroidView(
        factory = { context ->
            val view = WheelForegroundView(context)
            view.setHapticFeedbackProvider(object : FeedbackProvider {
                // Each vibration request from the view becomes a Compose haptic of type
                // TextHandleMove.
                override fun vibrate() =
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            })
            view.getStartTimeFlow()
                .distinctUntilChanged()
                .onEach { onStartTimeChanged(it) }
                .launchIn(scope)
            view.getEndTimeFlow()
                .distinctUntilChanged()
                .onEach {
                    // The start is read from the view, not taken from the startTime parameter, so
                    // the duration is measured from the start the wheel currently holds.
                    val viewStartTime = view.getStartTime()
                    val duration = durationBetween(viewStartTime, it)
                    onDurationChanged(duration)
                }
                .launchIn(scope)
            view.isEditingFlow()
                .onEach { onEditionStateChanged(it) }
                .launchIn(scope)
            view
        },
        modifier = modifier,
        update = { wheel ->
            if (!wheel.isEditing()) {
                // This is skipped while the wheel is being dragged. Otherwise a recomposition
                // caused by a timer tick would reset the wheel under the user's finger.
                wheel.setStartTime(startTime)
                wheel.setEndTime(endTime)
                wheel.setRunning(isRunning)
            }
        },
    )
}

@Composable
fun WheelDurationInput(
    duration: Duration,
    clearFocusFlow: Flow<Unit>,
    onDurationInputted: (Duration) -> Unit,
    focusChangedListener: View.OnFocusChangeListener,
    modifier: Modifier = Modifier
) {
    // Like the foreground, the collectors below stop when this composable is disposed.
    val scope = rememberCoroutineScope()
    // Each emission of clearFocusFlow removes focus from the input. That lets the update block
    // resume pushing the displayed duration.
    AndroidView(
        factory = { context ->
            val view = FullWheelDurationInputView(context)
            view.getInput().getDurationFlow()
                .distinctUntilChanged()
                .onEach { onDurationInputted(it) }
                .launchIn(scope)
            clearFocusFlow
                .onEach { view.getInput().clearFocus() }
                .launchIn(scope)
            view.getInput().setOnFocusChangeListener(focusChangedListener)
            view
        },
        modifier = modifier,
        update = { view ->
            if (!view.getInput().hasFocus()) {
                // The duration is only set when the input has no focus, so digits being typed are
                // not replaced on every tick.
                view.getInput().setDuration(duration)
            }
        },
    )
}

@Composable
fun Wheel(
    timeService: TimeService,
    editableTimeEntry: EditableTimeEntry,
    onStartTimeChanged: (OffsetDateTime) -> Unit,
    onDurationChanged: (Duration) -> Unit,
    onNumericInputDurationInputted: (Duration) -> Unit,
    durationInputFocusChangedListener: View.OnFocusChangeListener,
    clearFocusFlow: Flow<Unit>,
    onEditionStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Start and end both begin at now and the duration at zero. These values are shown until the
    // first timer tick replaces them.
    var startTime by remember { mutableStateOf(timeService.now()) }
    var endTime by remember { mutableStateOf(timeService.now()) }
    var duration by remember { mutableStateOf(Duration.ZERO) }

    // Keyed on the entry, so passing a different entry disposes the old timer and starts a new
    // one.
    DisposableEffect(editableTimeEntry) {
        // Recomputes start, end and duration from the entry on each timer tick
        val timer = runningDurationTimer {
            // An entry without a start time falls back to the current time.
            val nowStartTime = editableTimeEntry.startTime ?: timeService.now()
            val nowDuration = editableTimeEntry.getDurationForDisplaying(timeService)
            duration = nowDuration
            startTime = nowStartTime
            // The end is derived from start plus displayed duration. For example, a 10:00 start
            // with 30 minutes gives 10:30.
            endTime = nowStartTime.plus(nowDuration)
        }
        onDispose {
            // This stops the ticks when the entry changes or the wheel leaves the composition.
            // Without it, the callbacks would keep writing to state that is no longer shown.
            timer.cancel()
            timer.purge()
        }
    }

    // Later children draw on top: the background first, then the foreground wheel, then the
    // duration input centred over both.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        WheelBackground()
        // A null duration on the entry marks it as running.
        WheelForeground(
            startTime = startTime,
            endTime = endTime,
            isRunning = editableTimeEntry.duration == null,
            onStartTimeChanged = onStartTimeChanged,
            onDurationChanged = onDurationChanged,
            onEditionStateChanged = onEditionStateChanged
        )
        WheelDurationInput(
            duration,
            clearFocusFlow,
            onNumericInputDurationInputted,
            durationInputFocusChangedListener,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
@Preview(showBackground = true)
fun WheelPreview() {
    TogglTheme {
        // The stopped entry started 125 minutes ago and lasted 30 minutes, so the wheel shows an
        // end 95 minutes ago.
        Wheel(
            timeService = SystemTimeService(),
            editableTimeEntry = EditableTimeEntry(
                workspaceId = Workspace.LocalId(0),
                description = "",
                startTime = OffsetDateTime.now().minusMinutes(125),
                duration = Duration.ofMinutes(30), // null for running mode
                billable = false,
            ),
            onStartTimeChanged = {},
            onDurationChanged = {},
            onNumericInputDurationInputted = {},
            onEditionStateChanged = {},
            durationInputFocusChangedListener = { _, _ -> },
            clearFocusFlow = flowOf(),
            modifier = Modifier.size(300.dp)
        )
    }
}
