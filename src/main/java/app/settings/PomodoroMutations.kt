/*
 * Holds four stateless transforms chosen by branch: flagging a report error in search state,
 * testing whether a pomodoro has a running entry, wrapping a project id in a settings action, and
 * ignoring a sync event.
 */
package app.settings

import app.sync.SyncEvent
import app.timeentry2.Project
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroMutations(@JvmField val branch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as SearchState

                return p1.copy(
                    localState = p1.localState.copy(
                        showReportError = true,
                    )
                )
            }

            1 -> {
                p1 as PomodoroState

                val startedTimeEntry = p1.startedTimeEntry
                // A started entry with no duration counts as running. A null entry, or one that
                // has a duration, yields false.
                return startedTimeEntry != null && startedTimeEntry.duration == null
            }

            2 -> {
                p1 as Project.Id

                return SettingsAction.SetProjectId(
                    newProjectId = p1,
                )
            }

            else -> {
                p1 as SyncEvent
                // The event is only type-checked, and the result is always Unit.
                return Unit
            }
        }
    }
}
