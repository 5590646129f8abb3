package app.timer.ui

import timelog.SwipeDirection
import timelog.SwipeState

/**
 * A value object that holds the swiping status of a row.
 *
 * [offset] is positive when swiped towards the start and negative when swiped towards the end.
 * [startWidthInPx] and [endWithInPx] are the offsets at which the row counts as fully swiped.
 */
data class SwipeToRevealDirectionState(
    val offset: Int,
    val startWidthInPx: Int,
    val endWithInPx: Int,
) {
    /**
     * Only the sign of offset matters here, so a one-pixel drag already reports a direction.
     */
    val direction = when {
        offset > 0 -> SwipeDirection.Start
        offset < 0 -> SwipeDirection.End
        else -> SwipeDirection.None
    }

    /**
     * The [SwipeState] derived from [offset] and the two reveal widths.
     */
    val swipeState = when {
        offset == 0 -> SwipeState.NotSwiped
        // Swiped needs an exact match with a reveal width, e.g. offset 120 with startWidthInPx
        // 120; offset 119 or 121 counts as still in progress.
        offset != startWidthInPx && offset != -endWithInPx -> SwipeState.SwipeInProgress
        else -> SwipeState.Swiped
    }
}
