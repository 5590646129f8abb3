/*
 * Holds an accessibility action that expands the sheet and an edit handler that passes an entry's
 * id and group membership to a callback.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timelog.FlatTimeEntryViewModel
import timelog.GroupInfo

internal class SheetExpandAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The expand is launched only if the state accepts Expanded.
        if (sheetState.confirmValueChange(BottomSheetValue.Expanded)) {
            scope.launch { ExpandSheetEffect(sheetState).run() }
        }
        // Returns true even when the change is refused.
        return true
    }
}

// Opens the editor; the flag tells whether the entry belongs to a group.
internal class EditClickAction(
    private val onEditClick: (Long, Boolean) -> Unit,
    private val viewModel: FlatTimeEntryViewModel
) : () -> Unit {
    override fun invoke() {
        // An entry with GroupInfo.NoGroup passes false; any other group info passes true.
        onEditClick(viewModel.id.value, viewModel.groupInfo != GroupInfo.NoGroup)
    }
}
