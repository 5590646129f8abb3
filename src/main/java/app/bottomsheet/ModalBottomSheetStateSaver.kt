package app.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.saveable.SaverScope

/** Saves a [ModalBottomSheetState] as its current value. */
class ModalBottomSheetStateSaveLambda : (SaverScope, ModalBottomSheetState) -> ModalBottomSheetValue {
    /**
     * Only the sheet position is saved; animation, peek heights and callbacks are not and must be
     * supplied again on restore.
     */
    override fun invoke(scope: SaverScope, state: ModalBottomSheetState): ModalBottomSheetValue =
        state.currentValue
}

/** Restores a [ModalBottomSheetState] from a saved value with the given configuration. */
class ModalBottomSheetStateRestoreLambda(
    val animationSpec: AnimationSpec<Float>,
    val peekHeights: Map<ModalBottomSheetValue, Float>,
    val confirmStateChange: (ModalBottomSheetValue) -> Boolean,
    val onTappedOutside: () -> Unit,
) : (ModalBottomSheetValue) -> ModalBottomSheetState {
    /**
     * The restored state reuses this lambda's configuration, so it must match what the state was
     * first built with.
     */
    override fun invoke(value: ModalBottomSheetValue): ModalBottomSheetState =
        ModalBottomSheetState(value, animationSpec, peekHeights, confirmStateChange, onTappedOutside)
}
