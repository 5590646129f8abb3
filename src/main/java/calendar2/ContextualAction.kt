/*
 * Inputs that the calendar's contextual menu handles. The objects carry no data; TimeEntryAction
 * wraps a time entry action in this type.
 */
package calendar2

/**
 * Inputs of the calendar's contextual menu; all but TimeEntryAction are fixed objects.
 */
sealed class ContextualAction {
    data object Closed : ContextualAction()
    data object CloseButtonPressed : ContextualAction()
    data object Discarded : ContextualAction()
    data object DialogDismissed : ContextualAction()
    data object DuplicateTapped : ContextualAction()
    data object EditTapped : ContextualAction()
    data object DeleteTapped : ContextualAction()
    data object ContinueTapped : ContextualAction()
    data object StopTapped : ContextualAction()
    data object StartTapped : ContextualAction()
    data object CopyTapped : ContextualAction()
    data object Shown : ContextualAction()
    data object Resumed : ContextualAction()
    data object Stop : ContextualAction()
    /**
     * Written with its full package name because inside this class TimeEntryAction names the
     * nested class itself.
     */
    data class TimeEntryAction(val timeEntryAction: app.timeentry3.TimeEntryAction) : ContextualAction()
}
