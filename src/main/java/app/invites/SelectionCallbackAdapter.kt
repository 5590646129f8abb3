/*
 * One function object that plays four roles, chosen by kind. The meaning of both target and
 * argument depends on kind, and a mismatched pair fails with a ClassCastException.
 */
package app.invites

import app.calendar.action.CalendarAction
import app.calendar.CalendarItem
import app.calendar.CalendarStore
import app.editor.EditorAction
import app.editor.EditorState
import app.timeentry2.Workspace
import app.picker.PickerAction
import app.picker.PickerItem
import app.picker.PickerStore
import app.effects2.Choice

class SelectionCallbackAdapter(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            // Kind 0: the argument is a workspace choice and target is the selection callback,
            // which gets the workspace's localId.
            0 -> {
                val choice = argument as Choice<*>
                @Suppress("UNCHECKED_CAST")
                val onWorkspaceSelected = target as (Workspace.LocalId) -> Unit
                onWorkspaceSelected((choice.value as Workspace).localId)
                return Unit
            }
            // Kind 1 works as a reducer: it returns a new editor state whose draft takes the
            // category of the chosen item.
            1 -> {
                val state = argument as EditorState
                val action = target as EditorAction
                val category = (action as EditorAction.ItemChosen).item.category
                return state.copy(draft = state.draft.copy(category = category))
            }
            // Kind 2 and every other kind dispatch the item to the store held in target and return
            // Unit.
            2 -> {
                val item = argument as CalendarItem
                (target as CalendarStore).dispatch(CalendarAction.ItemSelected(item))
                return Unit
            }
            else -> {
                val item = argument as PickerItem
                (target as PickerStore).dispatch(PickerAction.ItemPicked(item))
                return Unit
            }
        }
    }
}
