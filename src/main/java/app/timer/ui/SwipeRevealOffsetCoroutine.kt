/*
 * Shifts a swipe offset sideways by a reveal width, with no animation.
 */
package app.timer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private suspend fun SwipeRevealOffsetCoroutine(offsetState: Animatable<IntOffset, AnimationVector2D>, revealWidthDp: Float) {
    val current = offsetState.value
    // snapTo jumps at once; the width is rounded to the nearest Int, so x = -10 with 72.6 gives
    // 63, and y stays.
    offsetState.snapTo(
        current + IntOffset(
            revealWidthDp.roundToInt(),
            0,
        )
    )
}
