/*
 * Wraps checks on a captured time entry, and any value, in zero-argument lambdas that compute
 * their result only when invoked.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import app.timeentry4.hasEntries

private fun hasDescription(
    editionViewState: StartEditState.TimeEntryEditionState
): () -> Boolean {
    return {
        // True only when the entry has no entries and is not a pomodoro.
        !editionViewState.editableTimeEntry.hasEntries && !editionViewState.editableTimeEntry.isPomodoro
    }
}

private fun isPomodoro(
    editableTimeEntry: EditableTimeEntry,
): () -> Boolean {
    return { editableTimeEntry.isPomodoro }
}

private fun Any.asActionSequence(): () -> Any {
    return { this }
}
