/*
 * Packs a DisposableEffect body as a function object. Each run launches a coroutine in scope that
 * calls showSheetWhenContentPositioned with the signal, the sheet state, the visibility flags and
 * the shown callback. It then returns a SheetDisposeResult built from the scope, the sheet state,
 * the visibility flag and hideCalled. Only the dispose side gets hideCalled, and only the launched
 * side gets sheetIsShown.
 */
package app.bottomsheet

import S4.h_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.p_2

@OptIn(ExperimentalMaterialApi::class)
internal class SheetDisposableEffect(
    private val scope: CoroutineScope,
    private val contentPositionedSignal: p_2<Unit>,
    private val sheetState: ModalBottomSheetState,
    private val stateHolder: h_2,
    private val shouldBottomSheetBeVisible: MutableState<Boolean>,
    private val shouldStartExpanded: State<Boolean>,
    private val currentOnSheetShown: State<(h_2) -> Unit>,
    private val sheetIsShown: MutableState<Boolean>,
    private val hideCalled: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // launch returns at once, so invoke stays synchronous, as an effect body must.
        scope.launch {
            showSheetWhenContentPositioned(
                contentPositionedSignal,
                sheetState,
                stateHolder,
                shouldBottomSheetBeVisible,
                shouldStartExpanded,
                currentOnSheetShown,
                sheetIsShown,
            )
        }
        return SheetDisposeResult(
            scope,
            sheetState,
            shouldBottomSheetBeVisible,
            hideCalled,
        )
    }
}
