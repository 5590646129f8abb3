package app.startedit

import app.timeentry.TimeEntryEditAction

/**
 * Each call sends OnDurationInputRequested through the supplied action sink.
 */
public class SendStartEditActionCallback(
    private val sendAction: (TimeEntryEditAction) -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = sendAction(TimeEntryEditAction.OnDurationInputRequested)
}
