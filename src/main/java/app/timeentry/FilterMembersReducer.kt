/*
 * Two state reducers. SetStartTimeReducer replaces the state's entry with the constructor's entry
 * plus the start time from a StartTimeChanged action. FilterMembersReducer trims the report's
 * member and group selections.
 */
package app.timeentry

import app.reports2.ReportsState
import app.timeentry.TimeEntryEditAction.StartTimeChanged
import app.timeentry2.EditableTimeEntry
import app.timeentry2.User.MemberId
import app.timeentry2.UserGroup.UserGroupId

class SetStartTimeReducer(
    private val editableTimeEntry: EditableTimeEntry,
    private val action: TimeEntryEditAction
) : (EditorState) -> EditorState {
    override fun invoke(input: EditorState) =
        input.copy(
            editableTimeEntry = editableTimeEntry.copy(
                startTime = (action as StartTimeChanged).startTime
            )
        )
}

class FilterMembersReducer(private val membersIds: List<MemberId>,
                           private val groupsIds: List<UserGroupId>) : (ReportsState) -> ReportsState {
    /**
     * Keeps only selections still present in the given id lists, so an empty list clears that
     * selection; toSet collapses any duplicates.
     */
    override fun invoke(state: ReportsState) = state.copy(
        teamMembers = state.teamMembers.copy(
            selectedMembers = state.teamMembers.selectedMembers.filter {
                membersIds.contains(it)
            }.toSet(),
            selectedGroups = state.teamMembers.selectedGroups.filter {
                groupsIds.contains(it)
            }.toSet())
    )

}
