/*
 * Shares nested scrolling between a sheet's SwipeableState and the scrollable content inside it:
 * upward drags and flings move the sheet before the content, and whatever the content leaves over
 * goes to the sheet afterwards.
 */
package app.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

@OptIn(ExperimentalMaterialApi::class)
internal class PreUpPostDownNestedScrollConnection(
    private val sheetState: SwipeableState<Any?>,
    private val halfExpandThreshold: Float,
) : NestedScrollConnection {

    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun onPreFling(available: Velocity): Velocity {
        // An upward fling while the sheet's offset is past halfExpandThreshold is claimed entirely
        // by the sheet, and the content gets none of it.
        return if (available.y < 0 && sheetState.offset.value > halfExpandThreshold) {
            sheetState.performFling(available.y)
            available
        } else {
            Velocity.Zero
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        sheetState.performFling(available.y)
        return available
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
        if (source == NestedScrollSource.Drag) {
            Offset(0f, sheetState.performDrag(available.y))
        } else Offset.Zero

    @OptIn(ExperimentalMaterialApi::class)
    override fun onPreScroll(available: Offset, source: NestedScrollSource) =
        if (available.y < 0 && source == NestedScrollSource.Drag) {
            // performDrag returns only the delta it could apply within the sheet's bounds; for
            // example, -30 available with room for -10 reports -10, and -20 reaches the content.
            Offset(0f, sheetState.performDrag(available.y))
        } else Offset.Zero
}
