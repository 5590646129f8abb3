/*
 * Three callbacks share this class: resetting a deep copy of pomodoro state, which the reducer's
 * DiscardChangesTapped uses as kind 0; dispatching an edit action to a view model's store; and
 * testing a summary's date.
 */
package app.timeentry.editing

import calendar.events.TrackedDurationSummary
import com.weltera.timer.pomodoro.domain.PomodoroState
import java.time.LocalDate
import java.time.OffsetDateTime
import pomodoro.ui.EditPomodoroViewModel

// Several one-argument callbacks sharing one class; kind selects the body, captured is its captured value
class EditActionLambda(private val kind: Int, private val captured: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return run {
                val state = p1 as PomodoroState
                EditPomodoroReducer.resetPomodoro(state.deepCopy())
            }
            1 -> return run {
                val action = p1 as EditAction
                val store = captured as EditPomodoroViewModel
                store.store.dispatch(action)
                Unit
            }
            else -> return run {
                val summary = p1 as TrackedDurationSummary
                val now = captured as OffsetDateTime
                // Any kind other than 0 or 1 runs this test. It is true when the summary's date
                // falls on or after now's local day, and false for a summary from the previous
                // day. LocalDate.parse throws if dateString is not an ISO date.
                LocalDate.parse(summary.dateString).isAfter(
                    now.minusDays(1).toLocalDate()
                )
            }
        }
    }
}
