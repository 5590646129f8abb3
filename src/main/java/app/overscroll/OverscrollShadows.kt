/*
 * Provides clip modifiers whose rectangular outline reaches edgeOffset past the layout on two
 * opposite edges, so drawing can spill out there while staying clipped on the other two.
 */
package app.overscroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Modifiers applying a rectangular outline that reaches [edgeOffset] past the
 * content on the two edges across the given orientation.
 */
internal object OverscrollShadows {

    val edgeOffset = 30.dp
    val topShadow = Modifier.clip(object : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            val offset = with(density) { edgeOffset.toPx() }
            // Example: at density 2 and a size of 100x200 px, offset is 60 px, giving Rect(0, -60,
            // 100, 260).
            return Outline.Rectangle(Rect(0f, -offset, size.width, size.height + offset))
        }
    })
    val startShadow = Modifier.clip(object : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            val offset = with(density) { edgeOffset.toPx() }
            return Outline.Rectangle(Rect(-offset, 0f, size.width + offset, size.height))
        }
    })

    /**
     * Vertical orientation gets startShadow, which widens left and right; any other orientation
     * gets topShadow, which widens top and bottom.
     */
    fun overscrollShadow(modifier: Modifier, orientation: Orientation) = modifier.then(
        if (orientation == Orientation.Vertical) {
            startShadow
        } else {
            topShadow
        }
    )
}
