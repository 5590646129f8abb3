package calendar.connect

import com.weltera.komposable.extensions.effectOf
import app.timeentry2.Permission
import app.destination.Destination
import app.effects2.CountPermissionRequestedEffect
import app.settings.NotificationOptionMutations
import app.settings.PreferenceMutations
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timer.ui.PomodoroStateReducer
import app.timer.ui.StateReducer2
import app.timer.ui.TimerStateMapper

/**
 * Reduces the connect-calendars screen; the only effects it returns are a replayed permission
 * result and a permission-request counter.
 */
class TorveRioReducer(
    val countPermissionRequestedEffect: CountPermissionRequestedEffect.Factory
) : Reducer<TorveRioState, TorveRioAction> {

    override fun reduce(
        state: Store2<TorveRioState, TorveRioAction>,
        action: TorveRioAction
    ): List<Effect<TorveRioState, TorveRioAction>> =
        when (action) {
            TorveRioAction.ConnectToMyCalendarsTapped -> {
                val permissionWasGranted = state.getCurrentState().calendarPermissionWasGranted
                // Same threshold as TorveRioLambda: more than one earlier request takes
                // the other branch.
                val requestedMoreThanOnce = state.getCurrentState().calendarPermissionRequestsCount > 1
                if (permissionWasGranted) {
                    // Already granted, so no prompt: replaying a granted result sends the user
                    // straight to calendar settings.
                    effectOf(TorveRioAction.CalendarPermissionReceived(true))
                } else {
                    if (requestedMoreThanOnce) {
                        state.mutate(NotificationOptionMutations(2, this))
                    } else {
                        state.mutate(TimerStateMapper(5))
                    }
                    emptyList()
                }
            }
            TorveRioAction.Close -> {
                state.mutate(PomodoroStateReducer(4))
                emptyList()
            }
            is TorveRioAction.CalendarPermissionReceived -> {
                // State is updated first so the returned counting effect runs after the new count
                // is stored.
                state.update(TorveRioLambda(action, this))
                val factory = countPermissionRequestedEffect
                // Each permission result, granted or not, yields exactly one
                // CountPermissionRequestedEffect for the calendar permission.
                listOf(
                    CountPermissionRequestedEffect(
                        factory.permissionHelperStorage,
                        factory.dispatcherProvider,
                        Permission.Calendar
                    )
                )
            }
            TorveRioAction.ClosePermissionDeniedDialog -> {
                state.mutate(StateReducer2(6))
                emptyList()
            }
            TorveRioAction.AllowCalendarAccessTapped -> {
                state.mutate(PreferenceMutations(3, this))
                emptyList()
            }
            // Appearing changes nothing and starts no work.
            TorveRioAction.ViewAppeared -> emptyList()
        }

    companion object {
        @JvmStatic
        fun availableCalendars(state: TorveRioState): List<Destination> =
            listOf(Destination.Calendar, state.rootTabPreference ?: Destination.Timer2) +
                Destination.CalendarSettings
    }
}
