/*
 * Renders the feedback form for a group header: each call builds a modifier from the
 * GroupHeaderView it receives and passes it to FeedbackSettingsContent. It also passes the request
 * state, message text, attach-log flag and their change callbacks, all captured at construction.
 */
package feedback

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.editor.PomodoroFocusSound
import layout.GroupHeaderView
import loadable.Loadable

internal class FeedbackContentLambda(
    private val sendFeedbackRequest: Loadable<Unit>,
    private val text: PomodoroFocusSound,
    private val onTextChange: (PomodoroFocusSound) -> Unit,
    private val attachLog: Boolean,
    private val onAttachLogChange: (Boolean) -> Unit,
) : @Composable (GroupHeaderView) -> Unit {
    @Composable
    override fun invoke(GroupHeaderView: GroupHeaderView) {
        // The modifier is the only input taken from the call argument, so the same instance can
        // draw under different headers.
        val modifier = g_2.e(Modifier, GroupHeaderView)
        FeedbackSettingsContent(
            sendFeedbackRequestState = sendFeedbackRequest,
            text = text,
            onTextChange = onTextChange,
            attachLog = attachLog,
            onAttachLogChange = onAttachLogChange,
            modifier = modifier
        )
    }
}
