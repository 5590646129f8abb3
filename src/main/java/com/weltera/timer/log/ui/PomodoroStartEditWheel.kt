/*
 * Draws the pomodoro panel for a time entry being edited. It collects the entry, the current
 * pomodoro step and user preferences from flows, then draws the wheel in a rounded card tinted by
 * the step. The card holds a button that passes an open-settings action to the caller's
 * dispatcher. Nothing is drawn until an entry that reports isPomodoro and a step have both
 * arrived. A preview composable feeds it fixed flows.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.extensions.collectAsStateWhenStarted
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import time.SystemTimeService
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.Workspace
import app.timeentry2.UserPreferences
import com.weltera.timer.R
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroStep

import java.time.OffsetDateTime
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The dispatcher defaults to a no-op, so callers that leave it out get a settings button that does
 * nothing when pressed.
 */
@Composable
fun PomodoroStartEditWheel(
    editableTimeEntryFlow: Flow<EditableTimeEntry?>,
    pomodoroStepFlow: Flow<PomodoroStep?>,
    timeService: TimeService,
    preferencesFlow: Flow<UserPreferences>,
    dispatcher: (PomodoroAction) -> Unit = {}
) {
    // Both flows start from null, so the first composition returns empty and the panel appears
    // only after each flow has emitted.
    val editableTimeEntry = editableTimeEntryFlow.collectAsStateWhenStarted(initial = null).value
    val pomodoroStep = pomodoroStepFlow.collectAsStateWhenStarted(initial = null).value
    if (editableTimeEntry == null || !editableTimeEntry.isPomodoro || pomodoroStep == null) return

    // Because of the early return above, preferences are collected only once the panel is shown,
    // and UserPreferences.DEFAULT stays in use until the flow emits.
    val preferences by preferencesFlow.collectAsStateWhenStarted(initial = UserPreferences.DEFAULT)

    val focusEnded = pomodoroStep is PomodoroStep.FocusEnded
    // The note shows for FocusEnded and Break but not for Ready or Focus.
    val showBreakNote = focusEnded || pomodoroStep is PomodoroStep.Break

    // This when is an expression with no else branch, so it must cover every PomodoroStep subtype.
    // A new step type will not compile until it gets a color here. Break and FocusEnded share the
    // success tint.
    val backgroundColor = when (pomodoroStep) {
        is PomodoroStep.Ready -> TogglTheme.colors.accent._020
        is PomodoroStep.Break -> TogglTheme.colors.success._020
        is PomodoroStep.FocusEnded -> TogglTheme.colors.success._020
        is PomodoroStep.Focus -> TogglTheme.colors.surfaces.backgroundSecondary
    }

    Column(modifier = Modifier.padding(10.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(CornerSize(16.dp))
                )
                .padding(32.dp)
        ) {
            // The wheel gets a fixed 264dp square, centered within the card's 32dp inner padding.
            Box(
                modifier = Modifier
                    .size(264.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                PomodoroWheelLayout(pomodoroStep, timeService, preferences)
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The button only sends PomodoroAction.OpenSettings; what happens next is decided by
            // the dispatcher.
            TextButton(
                onClick = { dispatcher(PomodoroAction.OpenSettings) },
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
            ) {
                Text(
                    text = stringResource(R.string.pomodoro_adjust_settings_button_title),
                    style = TogglTheme.typography.body1.copy(color = TogglTheme.colors.ui._100)
                )
            }
        }
        // The break note sits below the card, outside its tinted background.
        if (showBreakNote) {
            Text(
                text = stringResource(R.string.pomodoro_breaks_are_not_logged_message),
                modifier = Modifier.padding(horizontal = 14.dp, vertical = grid_2),
                color = TogglTheme.colors.ui._060,
                fontSize = 12.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PomodoroStartEditWheelPreview() {
    TogglTheme {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxWidth()
        ) {
            // emptyFlow never emits, so the preview draws with DEFAULT preferences. With no
            // dispatcher passed, the settings button does nothing.
            PomodoroStartEditWheel(
                editableTimeEntryFlow = flowOf(
                    EditableTimeEntry.emptyRunning(Workspace.LocalId(0), OffsetDateTime.now()).copy(type = EntityType.Pomodoro)
                ),
                pomodoroStepFlow = flowOf(
                    PomodoroStep.Ready(duration = Duration.ofMinutes(25))
                ),
                timeService = SystemTimeService(),
                preferencesFlow = emptyFlow(),
            )
        }
    }
}
