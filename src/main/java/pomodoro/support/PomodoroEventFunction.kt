/*
 * Acts as a one-argument function chosen by kind. It pairs the started entry with preferences,
 * range-checks an Int, pushes report filters, ignores its input, or maps a DatabaseTask to a task
 * model.
 */
package pomodoro.support

import app.model.DatabaseTask
import app.reports2.ReportsState
import app.destination.Destination
import app.mapper.toTaskModel
import backstack.push
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroEventFunction(private val kind: Int) : (Any?) -> Any? {
      override fun invoke(chatVisible: Any?): Any? {
        return when (kind) {
          0 -> {
            val state = chatVisible as PomodoroState
            state.startedTimeEntry to state.preferences
          }
          // Both bounds are inclusive: 1 and 100 pass, 0 and 101 do not.
          1 -> (chatVisible as Int) in 1..100
          2 -> {
            val state = chatVisible as ReportsState
            state.copy(backStack = state.backStack.push(Destination.ReportsFilters))
          }
          3 -> Unit
          else -> (chatVisible as DatabaseTask).toTaskModel()
        }
      }
    }
