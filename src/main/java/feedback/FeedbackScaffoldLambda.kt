/*
 * Draws the feedback screen's top bar. Its actions slot is a FeedbackTopBarLambda built from the
 * same text, dispatcher and enabled flags, so the send action sees the values this scaffold holds.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.editor.PomodoroFocusSound
import app.settings.SettingsAction
import app.ui.components.TogglTopBar
import pomodoro.ui.DismissLambda

internal class FeedbackScaffoldLambda(
    private val text: PomodoroFocusSound,
    private val onAction: (SettingsAction) -> Unit,
    private val isEnabled: Boolean,
    private val attachLogEnabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onAction only, so the click handler survives recomposition and is rebuilt just
        // when the dispatcher changes.
        val onClick = remember(onAction) { DismissLambda(onAction, 1) }
        TogglTopBar(
            titleRes = 2132018653,
            actions = FeedbackTopBarLambda(
                text = text,
                onAction = onAction,
                isEnabled = isEnabled,
                attachLogEnabled = attachLogEnabled,
            ),
            onClick = onClick
        )
    }
}
