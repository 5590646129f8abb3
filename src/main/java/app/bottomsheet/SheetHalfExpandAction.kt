/*
 * Accessibility action that launches a move to half expanded on the given scope.
 */
package app.bottomsheet

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetHalfExpandAction(
    private val sheetState: ModalBottomSheetState,
    private val anchorOffset: Dp?,
    private val scope: CoroutineScope
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Both the state's approval and a non-null anchor offset are required; otherwise nothing
        // is launched.
        if (sheetState.confirmValueChange(BottomSheetValue.HalfExpanded) &&
            anchorOffset != null
        ) {
            scope.launch { HalfExpandSheetEffect(sheetState).run() }
        }
        return true
    }
}
