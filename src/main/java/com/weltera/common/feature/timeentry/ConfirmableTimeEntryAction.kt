/*
 * Both cases wrap the action unchanged, so confirming only swaps the wrapper; data class equality
 * compares both the case and the wrapped action.
 */
package com.weltera.common.feature.timeentry

import app.timeentry3.TimeEntryAction

/**
 * A time entry action parked while the user is asked to confirm it (a pomodoro is running), or
 * marked as confirmed so that running it again skips the question.
 */
sealed class ConfirmableTimeEntryAction {
    data class Confirmed(val action: TimeEntryAction) : ConfirmableTimeEntryAction()

    data class Unconfirmed(val action: TimeEntryAction) : ConfirmableTimeEntryAction()
}
