/*
 * Implements a PopupPositionProvider that sums the anchor's top left, the anchor and popup
 * alignment points, the direction-aware offset and a size-based extra offset. windowSize takes no
 * part in the result.
 */
package com.weltera.onboarding.ui.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup like Popup(alignment, offset) does: the popup's [alignment] point sits on the
 * anchor's [alignment] point, moved by [offset] (mirrored horizontally right to left), and then by
 * the extra offset [extraOffsetCalculator] gives for the popup's measured size.
 */
internal class AlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val extraOffsetCalculator: (IntSize) -> IntOffset = { IntOffset.Zero },
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorAlignmentPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
        // Negated so the popup is moved back by its own alignment point. With Alignment.Center, a
        // 100 by 40 anchor at (10, 20) and a 60 by 20 popup give x 10+50-30 = 30 and y 20+20-10 =
        // 30, which centres the popup on the anchor.
        val popupAlignmentPoint = -alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        val resolvedOffset = IntOffset(
            offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
            offset.y
        )
        return anchorBounds.topLeft + anchorAlignmentPoint + popupAlignmentPoint + resolvedOffset +
            extraOffsetCalculator(popupContentSize)
    }
}
