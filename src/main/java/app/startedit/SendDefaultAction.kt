package app.startedit

import app.timeentry.TimeEntryEditAction

public class SendDefaultAction(
    private val sendAction: (TimeEntryEditAction) -> Unit,
) : () -> Unit {

    /**
     * Each call sends Close to the supplied sink.
     */
    override fun invoke(): Unit = sendAction(TimeEntryEditAction.Close)
}
