/*
 * Draws the same FeedbackSettingsContent form as FeedbackContentLambda. Here the modifier is fixed
 * at construction instead of coming from a call argument, and setText and setAttachLog are passed
 * through as the change callbacks.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.editor.PomodoroFocusSound
import loadable.Loadable

internal class FeedbackStateLambda(
    private val sendFeedbackRequestState: Loadable<Unit>,
    private val text: PomodoroFocusSound,
    private val setText: (PomodoroFocusSound) -> Unit,
    private val attachLog: Boolean,
    private val setAttachLog: (Boolean) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedbackSettingsContent(
            sendFeedbackRequestState = sendFeedbackRequestState,
            text = text,
            onTextChange = setText,
            attachLog = attachLog,
            onAttachLogChange = setAttachLog,
            modifier = modifier
        )
    }
}
