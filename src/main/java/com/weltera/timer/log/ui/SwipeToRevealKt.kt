/*
 * Builds a row whose foreground can be dragged sideways to show background content at the start or
 * end edge. One shared `offset` drives everything: the default `draggableState` snaps it by each
 * horizontal drag delta, `onDragStopped` animates it to a resting place, the background reads its
 * sign and the foreground is shifted by it.
 */
package com.weltera.timer.log.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timelog.SwipeDirection as SwipeToRevealDirection

/**
 * Both default reveal widths are converted to pixels at the current density before they are used
 * as drag thresholds.
 */
val defaultStartRevealableWidth = 100.dp
val defaultEndRevealableWidth = 100.dp

/**
 * A custom `draggableState` must move the same `offset` passed here, since only `offset` is read
 * for settling and drawing. Drag offsets are not clamped, so they may pass the reveal widths until
 * release.
 */
@Composable
fun SwipeToReveal(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    startRevealableWidth: Dp = defaultStartRevealableWidth,
    endRevealableWidth: Dp = defaultEndRevealableWidth,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    offset: Animatable<Offset, AnimationVector2D> = remember { Animatable(Offset.Zero, Offset.VectorConverter) },
    draggableState: DraggableState = rememberDraggableState(
        onDelta = { delta -> coroutineScope.launch { offset.snapTo(offset.value + Offset(delta, 0f)) } }
    ),
    backgroundContent: @Composable RowScope.(currentDirection: SwipeToRevealDirection) -> Unit,
    swipeContent: @Composable RowScope.() -> Unit
) {
    val density = LocalDensity.current
    val startWidthInPx = with(density) { startRevealableWidth.toPx() }
    val endWidthInPx = with(density) { endRevealableWidth.toPx() }

    Box(
        modifier = modifier.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = enabled,
            // Settle on the nearest resting position once the drag ends
            onDragStopped = {
                val pos = offset.value.x
                when {
                    // Releasing past half the start width opens that side: with 200 px, a release
                    // at 120 px animates to 200 px.
                    pos >= startWidthInPx / 2 -> {
                        offset.animateTo(targetValue = Offset(startWidthInPx, 0f))
                    }
                    // With a 200 px end width, a release at -90 px is short of -100 px and falls
                    // through to the closed position.
                    pos <= -endWidthInPx / 2 -> {
                        offset.animateTo(targetValue = Offset(-endWidthInPx, 0f))
                    }
                    else -> {
                        offset.animateTo(targetValue = Offset.Zero)
                    }
                }
            }
        )
    ) {
        Row(modifier = Modifier.matchParentSize()) {
            // The direction is None only at exactly zero, so it keeps its side while closing
            // animates.
            val currentDirection = when {
                offset.value.x > 0f -> SwipeToRevealDirection.Start
                offset.value.x < 0f -> SwipeToRevealDirection.End
                else -> SwipeToRevealDirection.None
            }
            backgroundContent(currentDirection)
        }

        // Drawn after the background so it sits on top, moved by whole pixels.
        Row(modifier = Modifier.offset { IntOffset(offset.value.x.roundToInt(), 0) }, content = swipeContent)
    }
}
