package pomodoro.support

import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

// Replaces every upstream signal with the captured preferences.
class PomodoroStateFlowMapper<T>(
    private val downstream: FlowCollector<UserPreferences>,
    private val preferences: UserPreferences
) : FlowCollector<Unit> {
    /**
     * The incoming value is discarded; each emission forwards the same preferences object.
     */
    override suspend fun emit(value: Unit) {
        downstream.emit(preferences)
    }
}
