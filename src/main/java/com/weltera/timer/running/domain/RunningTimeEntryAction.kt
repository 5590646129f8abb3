package com.weltera.timer.running.domain

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

/**
 * Actions of the running time entry card; shared time entry work is wrapped in TimeEntryHandling
 * so it can be handled outside this reducer.
 */
sealed class RunningTimeEntryAction {
    object StartButtonTapped : RunningTimeEntryAction()
    object StopButtonTapped : RunningTimeEntryAction()
    object CardTapped : RunningTimeEntryAction()
    /** A code the QR scanner read. */
    data class OnQRCodeRead(val qrCode: String) : RunningTimeEntryAction()
    data class ProcessQRCode(val qrCode: String) : RunningTimeEntryAction()
    object OnQRScannerCloseTapped : RunningTimeEntryAction()
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : RunningTimeEntryAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}

/**
 * The shared time entry action this action carries, or null for the card's own actions.
 */
fun RunningTimeEntryAction.toTimeEntryActionOrNull(): TimeEntryAction? =
    (this as? RunningTimeEntryAction.TimeEntryHandling)?.timeEntryAction

fun TimeEntryAction.toRunningTimeEntryAction(): RunningTimeEntryAction = RunningTimeEntryAction.TimeEntryHandling(this)
