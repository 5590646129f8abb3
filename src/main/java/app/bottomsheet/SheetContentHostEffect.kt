package app.bottomsheet

import S4.h_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Once the sheet's visibility goes from true to false while [shouldBottomSheetBeVisible] is false,
 * passes [navigator] to the callback held by [currentOnSheetShown].
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun SheetContentHostEffect(
    sheetState: ModalBottomSheetState,
    navigator: h_2,
    shouldBottomSheetBeVisible: State<Boolean>,
    currentOnSheetShown: State<(h_2) -> Unit>,
) {
    // Dropping the first value skips the initial visibility, so only actual changes count as
    // transitions.
    snapshotFlow { sheetState.isVisible }
        .distinctUntilChanged()
        .drop(1)
        .filter { isVisible -> !isVisible }
        .collect {
            // A hide caused while the sheet should still be visible does not fire the callback.
            if (!shouldBottomSheetBeVisible.value) {
                currentOnSheetShown.value(navigator)
            }
        }
}
