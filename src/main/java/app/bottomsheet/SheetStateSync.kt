package app.bottomsheet

import androidx.compose.runtime.State
import u0.SheetStateHelper

/**
 * SheetStateSync - LaunchedEffect for synchronizing sheet state with visibility and expansion state.
 * 
 * Monitors the expanded state and visibility flags to automatically settle
 * the sheet into the correct state.
 */
internal class SheetStateSync(
    private val sheetState: ModalBottomSheetState,
    private val expandedState: State<Boolean>,
    private val visibleState: State<Boolean>
) {
    suspend fun run() {
        // With neither branch matching (hidden and collapsed, or visible and expanded) nothing is
        // settled.
        when {
            // The sheet is not visible and should toggle to an expanded sheet
            !sheetState.isVisible && expandedState.value -> {
                // Settle in the full or half expanded state
                if (visibleState.value) {
                    SheetStateHelper.settle(
                        state = sheetState,
                        target = SheetValue.Expanded
                    )
                } else {
                    SheetStateHelper.settle(
                        state = sheetState,
                        target = SheetValue.HalfExpanded
                    )
                }
            }
            // Settle the sheet into a hidden state
            sheetState.isVisible && !expandedState.value -> {
                SheetStateHelper.settle(
                    state = sheetState,
                    target = SheetValue.Hidden
                )
            }
        }
    }
}
