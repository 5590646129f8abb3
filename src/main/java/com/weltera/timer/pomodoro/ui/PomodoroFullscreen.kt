/*
 * Shows a full-screen pomodoro view: it collects the selected pomodoro state and the user
 * preferences from the store, draws a wave background, and lays out the time entry text, a large
 * timer readout and two buttons. Every button press becomes a PomodoroAction handed to the
 * dispatcher callback, so this screen holds no pomodoro logic of its own. While the screen is in
 * composition the status bar takes the top wave colour, and when it leaves, the bar is set back to
 * transparent. The timer text starts as the step's full duration with zero elapsed, and an effect
 * keeps it updated only while a focus or break step has a start time.
 */
package com.weltera.timer.pomodoro.ui

import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.AutoSizeText
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.orForNarrowScreen
import time.SystemTimeService
import time.TimeService
import app.timeentry2.UserPreferences
import com.weltera.timer.log.ui.MainActionButton
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.domain.PomodoroStep
import com.weltera.timer.pomodoro.domain.PomodoroViewState
import com.weltera.timer.pomodoro.ui.wheel.UpdatePomodoroDurationEffect
import com.weltera.timer.pomodoro.ui.wheel.formatPomodoroElapsedTime
import com.weltera.timer.running.ui.composables.ProjectInformationText
import com.weltera.timer.running.ui.composables.TimeEntryDescription
import com.weltera.timer.running.ui.composables.previewTimeEntryData
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.map

/**
 * Preview state in the Ready step, which has no start time, so the timer shows fixed text for a
 * 3-minute duration.
 */
private val readyPreviewData = PomodoroViewState(
    isSoundOn = true,
    timeEntryData = previewTimeEntryData,
    pomodoroStep = PomodoroStep.Ready(duration = Duration.ofMinutes(3))
)

@Composable
internal fun PomodoroFullscreen(
    store: PomodoroStoreViewModel,
    selector: PomodoroSelector,
    timeService: TimeService,
    modifier: Modifier = Modifier,
    dispatcher: (PomodoroAction) -> Unit = { },
) {
    // Starts as null until the selector yields its first value; until then the content draws
    // nothing.
    val state by store.state.select(selector).collectAsState(null)
    // Falls back to the default preferences until the store emits.
    val preferences by store.state.map { it.preferences }.collectAsState(UserPreferences.DEFAULT)

    val systemUiController = rememberSystemUiController()
    // Colours are read here in composable scope so the effect below can use them, since theme
    // lookups are only possible while composing.
    val topWaveColor = TogglTheme.colors.accent._120
    val bottomWaveColor = TogglTheme.colors.ui._100
    val peachColor = TogglTheme.colors.extra.palePeach
    val isDark = isSystemInDarkTheme()

    // Top padding of the status bar height keeps the background and content below the system bar.
    Box(modifier = modifier.padding(top = EdgeInsets.statusBarHeight)) {
        val s = state

        // Drawn first so that, inside the Box, the content is stacked on top of the waves.
        PomodoroFullScreenBackground(
            topWaveColor = topWaveColor,
            bottomWaveColor = bottomWaveColor,
            middleWaveColor = peachColor
        )
        PomodoroFullscreenContent(
            viewState = s,
            timeService = timeService,
            preferences = preferences,
            dispatcher = dispatcher,
        )
        // Keyed on a constant, so the effect runs once on entering composition; a later theme
        // colour change is not applied to the status bar until the screen is recreated.
        DisposableEffect(true) {
            systemUiController.setStatusBarColor(topWaveColor)

            onDispose {
                // On leaving, icons are set to dark in a light theme and light in a dark theme, so
                // they stay readable over the transparent bar.
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDark)
            }
        }
    }
}

@Composable
fun BoxScope.PomodoroFullscreenContent(
    viewState: PomodoroViewState?,
    timeService: TimeService,
    preferences: UserPreferences,
    dispatcher: (PomodoroAction) -> Unit = { },
) {
    // With no state yet, nothing is drawn, though the background behind it still shows.
    if (viewState == null) return

    Column(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(
                horizontal = orForNarrowScreen(
                    wideScreenValue = 40.dp,
                    narrowScreenValue = 16.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val projectData = viewState.timeEntryData

        // Description and project line appear only when a time entry is attached; otherwise the
        // timer sits at the top of the column.
        if (projectData != null) {
            TimeEntryDescription(
                timeEntryData = projectData,
                fontSize = 21.sp,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(12.dp))
            ProjectInformationText(timeEntryData = projectData)
        }

        PomodoroRunningTimer(
            viewState = viewState,
            preferences = preferences,
            timeService = timeService
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The four callbacks map one to one onto actions; with weights 1.2 and 1, this button
            // takes about 55% of the row width left after the spacer.
            MainActionButton(
                pomodoroViewState = viewState,
                onStartSessionTapped = { dispatcher(PomodoroAction.StartFocusSession) },
                onStopTapped = { dispatcher(PomodoroAction.EndFocusSession) },
                onSkipBreakTapped = { dispatcher(PomodoroAction.StopRunningBreak) },
                onStartBreakTapped = { dispatcher(PomodoroAction.StartBreak) },
                modifier = Modifier.weight(1.2f)
            )
            // Guarantees at least 8dp between the two buttons.
            Spacer(Modifier.widthIn(min = 8.dp))
            TextButton(
                onClick = { dispatcher(PomodoroAction.ExitFullscreen) },
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
            ) {
                Text(text = "Exit fullscreen")
            }
        }
    }
}

@Composable
private fun PomodoroRunningTimer(
    viewState: PomodoroViewState,
    preferences: UserPreferences,
    timeService: TimeService
) {
    // Exhaustive over the four steps, each of which carries a duration, so adding a step forces an
    // update here.
    val defaultDuration: Duration = when (val step = viewState.pomodoroStep) {
        is PomodoroStep.Ready -> step.duration
        is PomodoroStep.Focus -> step.duration
        is PomodoroStep.FocusEnded -> step.duration
        is PomodoroStep.Break -> step.duration
    }

    // Only Focus and Break carry a start time; Ready and FocusEnded get null, which leaves the
    // timer static.
    val startTime: OffsetDateTime? = when (val step = viewState.pomodoroStep) {
        is PomodoroStep.Ready -> null
        is PomodoroStep.Focus -> step.startTime
        is PomodoroStep.FocusEnded -> null
        is PomodoroStep.Break -> step.startTime
    }

    // Keyed on duration and start time, so moving to a new step resets the text to the full
    // duration with zero elapsed.
    val formattedDuration = remember(defaultDuration, startTime) {
        mutableStateOf(formatPomodoroElapsedTime(0L, defaultDuration, true))
    }

    if (startTime != null) {
        // Writes each newly formatted value into the remembered state; progress is ignored on this
        // screen, and the countdown direction follows the user preference.
        UpdatePomodoroDurationEffect(
            startTime = startTime,
            duration = defaultDuration,
            setElapsedDuration = { formattedDuration.value = it },
            setProgress = { },
            timeService = timeService,
            countingDown = preferences.pomodoroCountdownTimerEnabled
        )
    }

    // A fixed 142dp height across the full width gives AutoSizeText the box that it scales the
    // text to fit.
    AutoSizeText(
        text = formattedDuration.value,
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp)
    )
}

/**
 * Two previews: one in English on a large device, and one in Bulgarian on a smaller device cut to
 * 500dp high to test a short screen.
 */
@Preview(locale = "en", device = Devices.PIXEL_2_XL)
@Preview(locale = "bg", device = Devices.PIXEL, heightDp = 500)
@Composable
fun PomodoroFullscreenPreview() {
    // A Box is needed because the content is an extension on BoxScope and relies on its align
    // modifier.
    Box(modifier = Modifier) {
        PomodoroFullscreenContent(
            viewState = readyPreviewData,
            timeService = SystemTimeService(),
            preferences = UserPreferences.DEFAULT
        )
    }
}
