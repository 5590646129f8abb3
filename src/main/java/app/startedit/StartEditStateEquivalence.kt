/*
 * Decides whether two EditorState values count as equal. It compares selected fields of their
 * editable-entry summaries, built with EditableTimeEntryMapper, plus description, start and stop
 * times and the editing flag; all other fields are ignored.
 */
package app.startedit

import app.timeentry.EditorState
import app.timeentry2.EditableTimeEntryMapper

internal class StartEditStateEquivalence : (EditorState, EditorState) -> Boolean {
    companion object {
        /**
         * Shared instance; the class holds no fields, so one instance can serve every caller.
         */
        val equivalence = StartEditStateEquivalence()
    }

    override fun invoke(first: EditorState, second: EditorState): Boolean = with(EditableTimeEntryMapper) {
        val firstSummary = first.editableEntry.toSummary()
        val secondSummary = second.editableEntry.toSummary()
        // Only the first project id and the first task id are compared. For example, projectIds
        // [1, 2] and [1, 3] both start with 1, so the two states count as equivalent if everything
        // else matches.
        firstSummary.workspaceId == secondSummary.workspaceId &&
            firstSummary.projectIds.firstOrNull() == secondSummary.projectIds.firstOrNull() &&
            firstSummary.tagIds == secondSummary.tagIds &&
            firstSummary.billable == secondSummary.billable &&
            firstSummary.sharedWith == secondSummary.sharedWith &&
            firstSummary.taskIds.firstOrNull() == secondSummary.taskIds.firstOrNull() &&
            first.description == second.description &&
            first.stopTime == second.stopTime &&
            first.startTime == second.startTime &&
            first.isEditing == second.isEditing
    }
}
