package app.bottomsheet

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u0.SheetFlowCollector

/**
 * SheetDisposableEffect2 - DisposableEffect for sheet cleanup.
 * 
 * Runs the sheet's state collection when the composable is removed.
 * 
 * @param scope Coroutine scope for cleanup operations
 * @param sheetState The sheet state helper
 * @param shownState State for sheet shown flag
 * @param hiddenState State for hidden flag
 */
internal class SheetDisposableEffect2(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val shownState: MutableState<Boolean>,
    private val hiddenState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // The coroutine outlives the disposed composable, so it depends on the scope staying
        // active.
        scope.launch {
            hiddenState.value = true
            try {
                // collect suspends until the flow completes or the coroutine is cancelled, and the
                // finally block then clears both flags.
                sheetState.stateFlow.collect(SheetFlowCollector(sheetState))
            } finally {
                hiddenState.value = false
                shownState.value = false
            }
        }

    }
}
