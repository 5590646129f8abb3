/*
 * Holds four untyped arguments and casts them back to the parameters of the composable picked by
 * kind. Their order and types must therefore match the kind used at construction.
 */
package welcome

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.CalendarItemCard
import app.timeentry2.UserPreferences
import app.calendar.CalendarItem
import androidx.compose.foundation.pager.PagerState
import auth.events.AuthEvent
import java.time.LocalDate

// Shared restart lambda; kind selects which composable is recomposed
class SwitchableWelcomeLambda(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val changedFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * A cast to a function type checks only that the value is a function, not its parameter type,
     * so a wrong callback fails later when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Kind 0 expects a view state, a String, a PagerState and a callback. Any other kind
        // expects a Modifier, CalendarItem, UserPreferences and LocalDate, and a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> WelcomeBody(
                first as WelcomeViewState,
                second as String,
                third as PagerState,
                fourth as (AuthEvent) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> CalendarItemCard(
                first as Modifier,
                second as CalendarItem,
                third as UserPreferences,
                fourth as LocalDate,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
