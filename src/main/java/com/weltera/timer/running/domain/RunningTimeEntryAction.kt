package com.weltera.timer.running.domain

import com.weltera.common.feature.timeentry.TimeEntryAction
import com.weltera.common.feature.timeentry.TimeEntryActionHolder

/**
 * Actions of the running time entry card; shared time entry work is wrapped in TimeEntryHandling
 * so it can be handled outside this reducer.
 */
sealed class RunningTimeEntryAction {
    object StartButtonTapped : RunningTimeEntryAction()
    object StopButtonTapped : RunningTimeEntryAction()
    object CardTapped : RunningTimeEntryAction()
    data class TimeEntryHandling(override val timeEntryAction: TimeEntryAction) : RunningTimeEntryAction(), TimeEntryActionHolder
}
