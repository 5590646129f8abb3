package app.flow

import app.action.AppAction.ApiTokenInvalidated
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only a true value is acted on; false emissions are ignored.
 */
class ToggleStateCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value sends nothing, so only the switch to true reports the token invalid.
        if (value) activity.actionSink.send(ApiTokenInvalidated)
    }
}
