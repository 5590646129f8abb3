/*
 * Accessibility action that hides the sheet if its state accepts Hidden, launching the hide and
 * returning true either way.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetHideAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (sheetState.confirmValueChange(BottomSheetValue.Hidden)) {
            scope.launch { HideSheetEffect(sheetState).run() }
        }
        return true
    }
}
