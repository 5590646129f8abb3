/*
 * Picks one of three actions by kind. Kind 0 copies active onboarding hints into a LoadingState.
 * Kind 1 moves the edited entry's start back to the end of the latest other entry on the same day.
 * Any other kind forwards a picked date-time to a dispatch function.
 */
package app.state

import app.timeentry.EditorState
import app.timeentry.TimeEntryReducer
import app.timeentry4.isComplete
import app.timeentry4.isEmpty
import app.timeentry4.hasEntries
import app.timeentry.TimeEntryEditAction
import app.util.difference
import app.util.isExactDay
import java.time.OffsetDateTime

class TimerAdjustReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    activeOnboardingHintIds = (action as DataState.ActiveHintsLoaded).activeOnboardingHints
                )
            }
            1 -> {
                val editor = p1 as EditorState
                val reducer = payload as TimeEntryReducer
                val now = reducer.service.now()
                val entry = editor.editable
                // The reference time is the entry's own start when the entry is complete and has
                // entries, and the service's current time otherwise.
                val hasDuration =
                    if (entry.isComplete && entry.hasEntries) entry.startTime else now
                // Latest end among the other entries of the same day that end before the reference time
                val pending = editor.timeEntries.minus(entry.ids.first()).values.mapNotNull {
                    // Entries with a null duration have no end, so they are skipped.
                    val end = it.startTime + (it.duration ?: return@mapNotNull null)
                    if (!end.isExactDay(now)) return@mapNotNull null
                    if (end >= hasDuration) return@mapNotNull null
                    return@mapNotNull it
                }.maxByOrNull { it.startTime + it.duration }
                // When there is no earlier entry to snap to, the editor is returned unchanged.
                if (pending == null) return editor
                val dateTime = pending.startTime + pending.duration
                // For a non-empty entry with a duration, the gap between the old and new start is
                // added, so the end stays put. For example, a 10:00 start lasting 30 min with a
                // previous end at 9:40 becomes a 9:40 start lasting 50 min.
                val duration = when {
                    entry.isEmpty || entry.duration == null -> entry.duration
                    else -> entry.startTime.difference(dateTime).abs() + entry.duration
                }
                return editor.copy(
                    editable = entry.copy(
                        startTime = dateTime,
                        duration = duration
                    )
                )
            }
            else -> {
                val now = p1 as OffsetDateTime
                val dispatch = payload as Function1<Any, Any>
                dispatch(TimeEntryEditAction.DateTimePicked(now))
                Unit
            }
        }
    }
}
