/*
 * Sets the entry, read from the state holder instead of the input, to the given duration, and
 * clears shouldNavigateToCalendar.
 */
package app.timeentry

import app.data.Repository
import app.entry.isRunning
import app.state.StateHolder
import app.timeentry2.Project
import java.time.Duration

internal class SetStartOrCallReducer(
    private val stateHolder: StateHolder,
    private val owner: TimeEntryReducer,
    private val duration: Duration
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState): EditorState {
        val editableTimeEntry = stateHolder.stateSource().editableTimeEntry
        // A running entry keeps its duration open, so the start is moved back instead: now 12:00
        // with 90 min gives a start of 10:30.
        return if (editableTimeEntry.isRunning()) {
            input.copy(
                editableTimeEntry = editableTimeEntry.copy(
                    startTime = owner.clock.now().minus(duration)
                ),
                shouldNavigateToCalendar = false
            )
        } else {
            input.copy(
                editableTimeEntry = editableTimeEntry.copy(
                    duration = duration
                ),
                shouldNavigateToCalendar = false
            )
        }
    }
}

/**
 * Builds a deferred call; updateProject runs only when the returned lambda is invoked.
 */
internal fun Repository.updateProjectCall(projectId: Project.Id, value: String): suspend () -> Any? =
    { updateProject(projectId, value) }
