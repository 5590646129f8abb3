package app.flow

import app.action.AppAction.TimerActionWrapper
import app.timer2.PendingDeletion
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted pending state as a timer pending-deletion action and forwards it to the
 * activity's action sink.
 */
class ActivityEventCollector(private val activity: MainActivity) : FlowCollector<PendingState> {
    override suspend fun emit(value: PendingState) {
        val action = PendingStateAction(value)
        activity.actionSink.send(TimerActionWrapper(PendingDeletion(action)))
    }
}
