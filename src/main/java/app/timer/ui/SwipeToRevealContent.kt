/*
 * Draws the swipe actions of one time entry row for the given direction. It passes the captured
 * reveal, delete, row state and enabled values to TimeEntryComposables.SwipeActions.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import timelog.SwipeDirection
import app.timelog.TimeEntryRowState

class SwipeToRevealContent(
    val onRevealStart: () -> Unit,
    val onRevealEnd: () -> Unit,
    val onDelete: () -> Unit,
    val itemState: TimeEntryRowState,
    val enabled: Boolean,
) : Function4<i0.J0_2, SwipeDirection, Composer, Int, Unit> {

    override fun invoke(scope: i0.J0_2, direction: SwipeDirection, composer: Composer, changed: Int) {
        var composeChanged = changed
        // When the caller gave no change bits for direction, the composer is asked whether
        // direction changed. It ORs in 32 if so and 16 if not.
        if ((composeChanged and 0x70) == 0) {
            composeChanged = composeChanged or if (composer.changed(direction)) 32 else 16
        }
        if ((composeChanged and 0x2d1) != 144 || !composer.skipping) {
            // The direction's bits are shifted right by 3 and masked with 14 before they are
            // passed on.
            TimeEntryComposables.SwipeActions(direction, onRevealStart, onRevealEnd, onDelete, itemState, enabled, composer, composeChanged shr 3 and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
