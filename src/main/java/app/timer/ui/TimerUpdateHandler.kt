package app.timer.ui

import auth.events.AuthEvent
import app.timeentry2.PomodoroInfo
import app.timeentry2.UserPreferences
import pomodoro.TimeEntryState

// Several small callbacks that share one class; caseId picks the one to run.
class TimerUpdateHandler(private val caseId: Int) : (Any?) -> Any? {
    /**
     * The argument is cast to the type each case expects, so a mismatched argument throws
     * ClassCastException instead of being ignored.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> Unit
        1 -> (p1 as UserPreferences).copy(hasFeaturePreviewEnabled = false)
        // Both entry states are reset to None and the two trailing fields cleared to null.
        2 -> (p1 as PomodoroInfo).copy(TimeEntryState.None, TimeEntryState.None, null, null)
        3 -> AuthEvent.OnOAuthCodeReceived(p1 as String, null)
        else -> Unit
    }
}
