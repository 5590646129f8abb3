/*
 * Places a popup next to its anchor. It finds an alignment point inside the anchor and moves the
 * popup so that its own alignment point lands there. It then adds an extra offset computed by the
 * caller and a fixed offset whose x flips in right-to-left layouts. calculatePosition reads only
 * constructor values and its arguments.
 */
package app.onboarding

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AlignmentOffsetModifier(
    val alignment: Alignment,
    val childAlignment: Alignment,
    val offset: IntOffset,
    val extraOffsetCalculator: (IntSize, IntSize) -> IntOffset
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        layoutSize: IntSize,
        layoutDirection: LayoutDirection,
        childSize: IntSize
    ): IntOffset {
        val topLeft = IntOffset(0, 0)
        val anchorSize = IntSize(anchorBounds.width, anchorBounds.height)
        // Aligning a zero size within the anchor gives a point inside the anchor, for example
        // BottomCenter on a 200 by 80 anchor gives (100, 80).
        val anchorOffset = alignment.align(IntSize.Zero, anchorSize, layoutDirection)
        // childSize holds the popup's width and height, e.g. width 100, height 50.
        val childSizeValue = IntSize(childSize.width, childSize.height)
        // The same is done for the popup, for example TopCenter on a 100 by 50 popup gives (50,
        // 0).
        val childAlignmentOffset = childAlignment.align(IntSize.Zero, childSizeValue, layoutDirection)
        val alignedPosition = IntOffset(anchorBounds.left, anchorBounds.top)
        val positionOffset = IntOffset(
            topLeft.x + alignedPosition.x,
            topLeft.y + alignedPosition.y
        )
        val anchorPosition = IntOffset(
            positionOffset.x + anchorOffset.x,
            positionOffset.y + anchorOffset.y
        )
        val childPosition = IntOffset(
            childAlignmentOffset.x,
            childAlignmentOffset.y
        )
        // Subtracting puts the popup's point on the anchor's point. With the anchor at left 10,
        // top 20, the anchor point is (110, 100), so the popup's top-left becomes (60, 100).
        val baseOffset = IntOffset(
            anchorPosition.x - childPosition.x,
            anchorPosition.y - childPosition.y
        )
        // The calculator receives the popup size first and the anchor size second.
        val childSizeComposable = childSize
        val anchorSizeComposable = anchorSize
        // The calculator's result is added after alignment, before the fixed offset.
        val extraOffset = extraOffsetCalculator.invoke(childSizeComposable, anchorSizeComposable)
        return IntOffset(
            baseOffset.x + extraOffset.x,
            baseOffset.y + extraOffset.y
        ).let { combined ->
            val offsetValue = offset
            // the horizontal offset is mirrored for right-to-left layouts
            val directedOffset = IntOffset(
                offsetValue.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
                offsetValue.y
            )
            // With offset (8, 4) and a zero extra offset, the example ends at (68, 104)
            // left-to-right and at (52, 104) right-to-left.
            IntOffset(
                combined.x + directedOffset.x,
                combined.y + directedOffset.y
            )
        }
    }
}
