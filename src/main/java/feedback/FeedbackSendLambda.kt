/*
 * Hosts the send request, handing its current Loadable state and the action dispatcher to
 * FeedbackRequestHost.
 */
package feedback

import androidx.compose.runtime.Composable
import app.settings.SettingsAction
import loadable.Loadable

internal class FeedbackSendLambda(
    private val sendFeedbackRequest: Loadable<Unit>,
    private val onSubmit: (SettingsAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FeedbackRequestHost(
            sendFeedbackRequest = sendFeedbackRequest,
            onSubmit = onSubmit
        )
    }
}
