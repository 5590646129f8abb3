/*
 * Builds the sheet's accessibility actions: while it is visible, it offers dismiss plus exactly
 * one of expand or collapse, each backed by the matching action class launching work on the shared
 * scope.
 */
package app.bottomsheet

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

internal class SheetSemantics(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val anchorOffset: Dp?
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A sheet that is not visible gets no actions.
        if (sheetState.isVisible) {
            semantics.dismiss(action = SheetHideAction(sheetState, scope))
            // Half expanded offers expand; any other visible value offers collapse, which moves to
            // half expanded.
            if (sheetState.currentValue == BottomSheetValue.HalfExpanded) {
                semantics[SemanticsActions.Expand] =
                    AccessibilityAction(
                        label = null,
                        action = SheetExpandAction(sheetState, scope)
                    )
            } else {
                semantics[SemanticsActions.Collapse] =
                    AccessibilityAction(
                        label = null,
                        action = SheetHalfExpandAction(sheetState, anchorOffset, scope)
                    )
            }
        }
    }
}
