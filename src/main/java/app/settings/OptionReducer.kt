/*
 * Groups four capture-free lambdas chosen by caseIndex: flipping the daily-reminder preference, a
 * no-op returning Unit, wrapping a deep link in a navigation route, and rendering a server user id
 * as text.
 */
package app.settings

import app.navigation.DeepLink
import app.navigation.Route
import app.timeentry2.User
import app.timeentry2.UserPreferences

class OptionReducer(val caseIndex: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                prefs.copy(dailyReminderEnabled = !prefs.dailyReminderEnabled)
            }
            1 -> Unit
            2 -> {
                val it = p1 as DeepLink
                Route.DeepLinkRoute(it)
            }
            else -> {
                val it = p1 as User.UserServerId
                it.value.toString()
            }
		}
	}
}
