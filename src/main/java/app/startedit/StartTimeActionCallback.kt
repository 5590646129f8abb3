/*
 * Kind 0 reports a start-time picker tap and then runs the stored callback. Any other kind sends
 * OptionSelected with the value of the stored selection option. send is held as a (Nothing) ->
 * Unit so that handlers of different action types can be stored in it. Each branch casts it back
 * before calling.
 */
package app.startedit

import app.selection.SelectionAction
import app.selection.SelectionItem
import app.timeentry.TimeEntryEditAction
import app.timeentry.EditMode

@Suppress("UNCHECKED_CAST")
internal class StartTimeActionCallback(
    val kind: Int,
    private val send: (Nothing) -> Unit,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sendStartEditAction = send as (TimeEntryEditAction) -> Unit
                val onActionFired = target as () -> Unit
                sendStartEditAction(TimeEntryEditAction.PickerTapped(EditMode.StartTime))
                onActionFired()
            }
            else -> {
                (send as (SelectionAction) -> Unit)(
                    SelectionAction.OptionSelected((target as SelectionItem.Option).value)
                )
            }
        }
    }
}
