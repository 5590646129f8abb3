/*
 * Forwards the reveal direction only once a swipe is no longer in progress, so the listener is not
 * called mid-gesture.
 */
package app.timer.ui

import timelog.SwipeDirection
import timelog.SwipeState

class SwipeStateFilter(
    val onRevealDirectionChanged: (SwipeDirection) -> Unit
) : (SwipeToRevealDirectionState) -> Unit {
    override fun invoke(swipeState: SwipeToRevealDirectionState) {
        if (swipeState.swipeState != SwipeState.SwipeInProgress) {
            onRevealDirectionChanged(swipeState.direction)
        }
    }
}
