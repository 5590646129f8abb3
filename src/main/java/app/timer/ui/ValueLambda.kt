/*
 * Evaluates one of two captured actions, chosen by kind.
 */
package app.timer.ui

import androidx.compose.runtime.State
import app.timeentry.TimeEntryEditAction

class ValueLambda(
    private val kind: Int,
    private val captured: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Kind 0 reads the current timer page state. Any other kind calls the captured edit
        // callback with GenerateStartLinkTapped.
        0 -> (captured as State<TimerPageViewState>).value.isSwipeRefreshEnabled
        else -> (captured as (TimeEntryEditAction) -> Unit)(TimeEntryEditAction.GenerateStartLinkTapped)
    }
}
