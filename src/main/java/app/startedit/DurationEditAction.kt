package app.startedit

import app.timeentry.TimeEntryEditAction

public class DurationEditAction(
    private val payload: Function<*>,
    private val kind: Int,
) : () -> Unit {

    /**
     * kind 0 expects a one-argument action sink; any other kind expects a no-argument callback.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> {
            val sendAction = payload as (TimeEntryEditAction) -> Unit
            sendAction(TimeEntryEditAction.DiscardEntryTapped)
        }
        else -> {
            val onDurationEditionRequested = payload as () -> Unit
            onDurationEditionRequested()
        }
    }
}
