/*
 * Scrolls the calendar during a drag, each time the item's layout coordinates are reported. It
 * compares the dragged edge, chosen by the intent, with the top gap given by dragDelta and with
 * the bottom sheet's window bounds, then dispatches a raw scroll of the overshoot. The branches
 * are tested in order, and at most one scrolls per call.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.calendar.ColumnLayoutItem
import app.calendar.getEndTime
import app.util.toHourPoint
import java.time.OffsetDateTime

class DragScrollHandler(
    private val calendarItem: ColumnLayoutItem,
    private val hourHeight: Float,
    private val dragDelta: Float,
    private val scrollableState: ScrollableState,
    private val currentTouchHourPoint: MutableState<OffsetDateTime>,
    private val dragIntent: MutableState<DragIntent>,
    private val bottomSheetBoundsInWindow: MutableState<Rect?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        val endHourPoint = calendarItem.getEndTime()?.toHourPoint()
        // This is the pixel distance from the touch point to the item's end: an end hour point of
        // 14.5, a touch at 13.0 and hourHeight 100 give 150. A null end time leaves it null, which
        // turns off the branches that need the cut-off rect.
        val endHourOffset = endHourPoint?.minus(currentTouchHourPoint.value.toHourPoint())?.times(hourHeight)

        val elementCoords = SelectedItemBounds.top(it)
        val selectedItemBounds = SelectedItemBounds.bottom(it)
        // Element bounds cut off at the item's end, used to detect overlap with the bottom sheet
        val bottomAreaBoundsForOffsetDrag = endHourOffset?.let { offset ->
            elementCoords.copy(
                bottom = hourHeight / 2f + (elementCoords.bottom - offset)
            )
        }
        // The touch point's hour point scaled to pixels, compared with dragDelta for whole-item
        // drags near the top.
        val heightOffset = currentTouchHourPoint.value.toHourPoint() * hourHeight

        // Each top-gap branch scrolls by |dragDelta| minus the gap; for example, dragDelta -50
        // with a top of 20 scrolls 30.
        if (dragIntent.value == DragIntent.DragStart && selectedItemBounds.top < kotlin.math.abs(
                dragDelta
            )
        ) {
            val scrollValueOnDismiss = kotlin.math.abs(dragDelta) - selectedItemBounds.top
            scrollableState.dispatchRawDelta(scrollValueOnDismiss)
        } else if (dragIntent.value == DragIntent.DragStart &&
            bottomAreaBoundsForOffsetDrag != null &&
            bottomSheetBoundsInWindow.value != null &&
            !bottomSheetBoundsInWindow.value!!.intersect(bottomAreaBoundsForOffsetDrag).isEmpty
        ) {
            val bottomSheetTop = (bottomSheetBoundsInWindow.value?.top ?: elementCoords.bottom)
            // The sheet's top minus the rect's bottom gives the overlap as a negative number: a
            // sheet top of 700 and a rect bottom of 760 give -60.
            val scrollValueOnDismiss =
                bottomSheetTop - bottomAreaBoundsForOffsetDrag.bottom
            scrollableState.dispatchRawDelta(scrollValueOnDismiss)
        } else if (dragIntent.value == DragIntent.DragEnd &&
            bottomSheetBoundsInWindow.value != null &&
            !bottomSheetBoundsInWindow.value!!.intersect(elementCoords).isEmpty
        ) {
            val bottomSheetTop =
                bottomSheetBoundsInWindow.value?.top ?: elementCoords.bottom
            // Here the whole rect from SelectedItemBounds.top is used rather than the cut-off one,
            // so an end drag scrolls as soon as any part of it meets the sheet.
            val scrollValueOnDismiss = bottomSheetTop - elementCoords.bottom
            scrollableState.dispatchRawDelta(scrollValueOnDismiss)
        } else if (dragIntent.value == DragIntent.DragEnd && selectedItemBounds.bottom < kotlin.math.abs(
                dragDelta
            )
        ) {
            val scrollValueOnDismiss = kotlin.math.abs(dragDelta) - selectedItemBounds.bottom
            scrollableState.dispatchRawDelta(scrollValueOnDismiss)
        } else if (dragIntent.value == DragIntent.Offset && heightOffset < kotlin.math.abs(dragDelta)) {
            scrollableState.dispatchRawDelta(
                kotlin.math.abs(dragDelta) - heightOffset
            )
        } else if (dragIntent.value == DragIntent.Offset &&
            bottomAreaBoundsForOffsetDrag != null && bottomSheetBoundsInWindow.value != null &&
            !bottomSheetBoundsInWindow.value!!.intersect(bottomAreaBoundsForOffsetDrag).isEmpty
        ) {
            val bottomSheetTop = (bottomSheetBoundsInWindow.value?.top ?: elementCoords.bottom)
            val scrollValueOnDismiss =
                bottomSheetTop - bottomAreaBoundsForOffsetDrag.bottom
            scrollableState.dispatchRawDelta(scrollValueOnDismiss)
        }
    }
}
