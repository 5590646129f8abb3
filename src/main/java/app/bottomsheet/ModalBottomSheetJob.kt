/*
 * Publishes the distance from the sheet's top to the container's bottom, or null while the sheet
 * is unmeasured.
 */
package app.bottomsheet

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.MutableState

internal suspend fun ModalBottomSheetJob(
    offset: MutableStateFlow<Float?>,
    anchor: MutableState<Float?>,
    fullHeight: Float,
    sheetState: ModalBottomSheetState
) {
    val sheetOffset = if (anchor.value != null) {
        // Example: fullHeight 2000 and offset 1200 give 800.
        fullHeight - sheetState.offset.value
    } else {
        null
    }
    offset.value = sheetOffset
}
