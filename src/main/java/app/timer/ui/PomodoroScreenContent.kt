/*
 * Holds the Pomodoro view state, four tap callbacks and a modifier, and renders PomodoroControls
 * with them when invoked in composition.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pomodoro.support.PomodoroViewState

internal class PomodoroScreenContent(
    private val pomodoroViewState: PomodoroViewState,
    private val onStartSessionTapped: () -> Unit,
    private val onStopTapped: () -> Unit,
    private val onSkipBreakTapped: () -> Unit,
    private val onStartBreakTapped: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order must match the order of
        // PomodoroControls' parameters.
        PomodoroControls(pomodoroViewState, onStartSessionTapped, onStopTapped, onSkipBreakTapped, onStartBreakTapped, modifier)
    }
}
