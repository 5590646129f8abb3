/*
 * On click, reads the message text and sends SubmitFeedback with it and the attach-log flag.
 */
package feedback

import app.editor.PomodoroFocusSound
import app.settings.SettingsAction

internal class TopBarActionLambda(
    private val onClick: (SettingsAction) -> Unit,
    private val text: PomodoroFocusSound,
    private val attachLog: Boolean,
) : () -> Unit {
    override fun invoke() {
        val action = SettingsAction.SubmitFeedback(
            message = text.value.text,
            attachLogs = attachLog
        )
        onClick(action)
    }
}
