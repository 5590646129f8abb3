package app.timer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntOffset

/**
 * Snaps to the left or right reveal position once the offset passes half of that side's width,
 * otherwise back to rest.
 */
private suspend fun SwipeSnapCoroutine(
    offsetState: Animatable<IntOffset, AnimationVector2D>,
    leftRevealWidthDp: Int,
    rightRevealWidthDp: Int,
) {
    // Example with both widths 100: x = 60 snaps to 100, x = -60 snaps to -100, x = 20 returns to
    // 0.
    val x = offsetState.value.x.toFloat()
    // The left check runs first, so when both halves overlap the left reveal wins.
    when {
        (x < leftRevealWidthDp / 2f) -> when {
            (x > -rightRevealWidthDp / 2f) ->
                offsetState.animateTo(IntOffset(0, 0))
            else -> offsetState.animateTo(IntOffset(-rightRevealWidthDp, 0))
        }
        else -> offsetState.animateTo(IntOffset(leftRevealWidthDp, 0))
    }
}
