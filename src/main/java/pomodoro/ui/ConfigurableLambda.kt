/*
 * Wraps pomodoro store dispatch into no-argument callbacks that confirm or cancel a confirmable
 * action, and builds a semantics block describing a list of slices.
 */
package pomodoro.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel

/**
 * The action is captured when the callback is built, so each button confirms its own action.
 */
private fun onTimerSettingButtonTapped(
    sendPomodoroSessionAction: (PomodoroAction) -> Unit,
    action: PomodoroState.ConfirmableAction
): () -> Unit = { sendPomodoroSessionAction(PomodoroAction.ConfirmAction(action)) }

private fun onConfirmableActionCancelled(
    sendPomodoroSessionAction: (PomodoroAction) -> Unit
): () -> Unit = { sendPomodoroSessionAction(PomodoroAction.CancelConfirmableAction) }

private fun dispatchPomodoroAction(store: PomodoroStoreViewModel): (PomodoroAction) -> Unit = {
    store.dispatch(it)
}

/**
 * Each slice's toString becomes one line of the content description; an empty list gives an empty
 * description.
 */
private fun describeSlices(slices: List<Any>): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = slices.joinToString("\n") { it.toString() }
}
