/*
 * Suspending step that springs a swipeable card's horizontal offset to the position for a target
 * direction. It returns at once while a drag is in progress or when the card already faces that
 * direction.
 */
package app.timer.ui

import timelog.SwipeDirection
import timelog.SwipeState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.unit.IntOffset

/** Suspended swipe animation coroutine driving the card swipe to a target state. */
@Suppress("LongParameterList")
suspend fun SwipeAnimationCoroutine(
    swipeState: SwipeToRevealDirectionState,
    targetState: SwipeDirection,
    revealOffset: Int,
    revealWidth: Int,
    offsetAnimatable: Animatable<IntOffset, AnimationVector2D>,
) {
    val isSwiping = swipeState.swipeState == SwipeState.SwipeInProgress
    // Skips the animation mid-drag or when no direction change is needed.
    if (isSwiping || swipeState.direction == targetState) return
    val targetOffset =
        IntOffset(
            when (targetState) {
                // Start moves right by revealOffset, End moves left by revealWidth and None
                // returns to 0, so revealWidth 120 for End gives x = -120.
                SwipeDirection.Start -> revealOffset
                SwipeDirection.End -> -revealWidth
                SwipeDirection.None -> 0
            },
            0,
        )
    // Suspends until the spring settles or the coroutine is cancelled; a damping ratio of 0.5 lets
    // the card overshoot and bounce before resting.
    offsetAnimatable.animateTo(
        targetValue = targetOffset,
        animationSpec = SpringSpec(dampingRatio = 0.5f),
    )
}
