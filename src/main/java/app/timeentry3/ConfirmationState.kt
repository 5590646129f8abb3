/*
 * Wraps a time entry action as confirmed, or as unconfirmed with pomodoro and deep-link flags.
 */
package app.timeentry3

sealed class ConfirmationState {
    data class Confirmed(val action: TimeEntryAction) : ConfirmationState()
    data class Unconfirmed(val action: TimeEntryAction, val isPomodoro: Boolean, val isDeepLink: Boolean) : ConfirmationState()
}
