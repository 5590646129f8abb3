package app.startedit

import app.timeentry.TimeEntryEditAction

/**
 * Each call sends RoundStopTime through the supplied action sink.
 */
public class SendStartEditActionCallbackB(
    private val sendAction: (TimeEntryEditAction) -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = sendAction(TimeEntryEditAction.RoundStopTime)
}
