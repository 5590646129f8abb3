/*
 * These two lambdas form a saver pair for ModalBottomSheetState. Only the current value is saved.
 * Restoring rebuilds the state from that value plus the animation spec, peek heights and callbacks
 * held by the restore lambda.
 */
package app.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Dp

/** Saves a [ModalBottomSheetState] as its current value. */
internal class ModalBottomSheetStateSaveLambda : (SaverScope, ModalBottomSheetState) -> BottomSheetValue {
    override fun invoke(scope: SaverScope, state: ModalBottomSheetState): BottomSheetValue =
        state.currentValue
}

/** Restores a [ModalBottomSheetState] from a saved value with the given configuration. */
internal class ModalBottomSheetStateRestoreLambda(
    val animationSpec: AnimationSpec<Float>,
    val peekHeights: Map<String, Dp>,
    val confirmStateChange: (BottomSheetValue) -> Boolean,
    val onTappedOutside: () -> Unit,
) : (BottomSheetValue) -> ModalBottomSheetState {
    /**
     * None of this configuration is saved, so the restore lambda must be built with the same
     * settings as the state that was saved.
     */
    override fun invoke(value: BottomSheetValue): ModalBottomSheetState =
        ModalBottomSheetState(value, animationSpec, peekHeights, confirmStateChange, onTappedOutside)
}
