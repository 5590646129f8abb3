/*
 * Lays out the revealed delete action inside a row aligned to the side that the swipe uncovers.
 */
package app.goals2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.timeentry.RevealedActionsRow
import timelog.SwipeDirection

@Composable
private fun RowScope.SwipeToRevealContent(
    swipeToRevealDirection: SwipeDirection,
    isDeleting: () -> Unit,
    isEnabled: Boolean
) {
    // Only Start aligns the actions to the start; every other direction falls back to End.
    val alignment = when (swipeToRevealDirection) {
        SwipeDirection.Start -> Arrangement.Start
        else -> Arrangement.End
    }
    RevealedActionsRow(alignment, null) {
        RevealedActionsContent(isDeleting = isDeleting, isEnabled = isEnabled)
    }
}
