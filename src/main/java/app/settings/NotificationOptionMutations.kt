/*
 * Groups three small transforms selected by branch. One replaces notification options in user
 * preferences from a settings action. One forwards a float delta to whatever callback a State
 * currently holds. One refreshes the calendar list of a connect-screen state.
 */
package app.settings

import androidx.compose.runtime.State
import calendar.connect.TorveRioReducer
import calendar.connect.TorveRioState
import app.timeentry2.UserPreferences

class NotificationOptionMutations(@JvmField val branch: Int, @JvmField val arg: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = arg as SettingsAction
                return prefs.copy(
                    notificationOptions = (action as SettingsAction.SetNotificationOption).options,
                )
            }

            1 -> {
                val newDelta = p1 as Float
                @Suppress("UNCHECKED_CAST")
                val onDeltaState = arg as State<(Float) -> Unit>
                // The State is read on every call, so the callback it holds at that moment
                // receives the delta, not one captured when this object was built.
                onDeltaState.value.invoke(newDelta)
                return Unit
            }

            else -> {
                val state = p1 as TorveRioState
                val reducer = arg as TorveRioReducer
                // Any branch other than 0 or 1 ends up here.
                return state.copy(calendarItems = reducer.availableCalendars(state))
            }
        }
    }
}
