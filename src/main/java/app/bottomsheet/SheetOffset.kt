/*
 * Computes the sheet's vertical placement in pixels from a measured height, a peek height and the
 * sheet state.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SheetOffset(
    private val sheetHeightPx: MutableState<Float?>,
    private val peekHeightPx: Float,
    private val sheetState: ModalBottomSheetState
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val sheetHeight = sheetHeightPx.value
        // While the height is null the peek height is used; a peek of 120.6f rounds to y 121.
        val offset = if (sheetHeight == null) peekHeightPx else sheetState.offset.value
        return IntOffset(0, offset.roundToInt())
    }
}
