/*
 * Restart lambda that calls TrackPageSelection again with the captured callback and pager state.
 * The stored changed flags get their lowest bit set first, so 4 becomes 5.
 */
package welcome

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import auth.events.AuthEvent

class PagerStateLambda(
    val sendWelcomeAction: (AuthEvent) -> Unit,
    val pagerState: PagerState,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        TrackPageSelection(sendWelcomeAction, pagerState, composer, updateChangedFlags(changed or 1))
    }
}
