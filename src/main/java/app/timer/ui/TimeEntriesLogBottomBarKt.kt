/*
 * Composable bottom bar that the user can drag horizontally to reveal content behind it. Each drag
 * delta is snapped into a shared Animatable offset, and on release the bar animates to one of
 * three rest positions: left open, right open or closed. A SwipeRevealState is rebuilt from the
 * offset and reveal widths, and its direction is reported upward and chooses the revealed content.
 * When the caller resets direction to None, the bar animates back to zero.
 */
package app.timer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import timelog.SwipeDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

val defaultMinSize = 100f // Default reveal width, in dp, of each side
/**
 * This is an alias with the same value, so both reveal widths default to 100 dp.
 */
val minSize = defaultMinSize

@Composable
fun EntryBottomBar(
    modifier: Modifier = Modifier,
    onAddTapped: () -> Unit = {},
    leftRevealWidthDp: Dp = defaultMinSize.dp,
    rightRevealWidthDp: Dp = minSize.dp,
    scope: CoroutineScope = rememberCoroutineScope(),
    offset: Animatable<IntOffset, AnimationVector2D> = remember {
        Animatable(IntOffset(0, 0), IntOffset.VectorConverter)
    },
    direction: SwipeDirection = SwipeDirection.None,
    onDirectionChanged: (SwipeDirection) -> Unit = {},
    leftContent: @Composable RowScope.(SwipeDirection) -> Unit,
    rightContent: @Composable RowScope.() -> Unit
) {

    val density = LocalDensity.current

    // Dp values are converted to whole pixels for the current density, so 100 dp at density 2.5
    // becomes 250 px.
    val leftRevealPx = with(density) { leftRevealWidthDp.toPx() }.roundToInt()
    val rightRevealPx = with(density) { rightRevealWidthDp.toPx() }.roundToInt()

    // Keying on offset.value.x rebuilds the state on every pixel of movement, and this also
    // restarts the LaunchedEffect below that is keyed on swipeState.
    val swipeState = remember(offset.value.x, leftRevealPx, rightRevealPx) {
        SwipeRevealState(offset.value.x, leftRevealPx, rightRevealPx)
    }

    // Report the direction derived from the current offset
    LaunchedEffect(swipeState) {
        onDirectionChanged(swipeState.direction)
    }

    // Move the bar back to rest when the direction is reset from outside
    LaunchedEffect(direction) {
        // The bar is animated only when the outside direction is None and the offset still shows a
        // revealed side, so a None reset while already closed does nothing.
        if (direction == SwipeDirection.None && swipeState.direction != SwipeDirection.None) {
            offset.animateTo(IntOffset(0, 0))
        }
    }

    Box(
        modifier = modifier.clickable { onAddTapped() }.draggable(
            state = rememberDraggableState { delta ->
                scope.launch {
                    // Each delta is rounded to whole pixels and added with no clamping, so during
                    // a drag x can pass the reveal widths until the drag-stop snap brings it back.
                    offset.snapTo(IntOffset(offset.value.x + delta.roundToInt(), 0))
                }
            },
            orientation = Orientation.Horizontal,
            onDragStopped = {
                // Snap to whichever side is closest
                val x = offset.value.x
                val target = when {
                    // Halfway thresholds use integer division. With both widths at 300 px, x = 160
                    // snaps to 300, x = -100 snaps to 0 and x = -151 snaps to -300.
                    x >= leftRevealPx / 2 -> leftRevealPx
                    x <= -rightRevealPx / 2 -> -rightRevealPx
                    else -> 0
                }
                offset.animateTo(IntOffset(target, 0))
            }
        )
    ) {
        // Content revealed behind the bar while it is swiped
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            val revealed = swipeState.direction
            if (revealed != SwipeDirection.None) {
                // The first Row is drawn beneath the offset bar, so anything it shows only becomes
                // visible as the bar moves aside.
                leftContent(revealed)
            }
        }

        // The bar itself, moved by the swipe offset
        Row(
            modifier = Modifier.offset { offset.value }
        ) {
            // This Row is the part moved by the offset, so rightContent supplies the visible bar
            // rather than content on its right side.
            rightContent()
        }
    }
}
