/*
 * Turns connect-calendar actions into in-place TorveRioState mutations and returns any follow-up
 * effects. A connect tap does one of three things: it reports an existing grant back as an action,
 * asks for the permission, or opens calendar settings after repeated requests. The permission
 * result itself is handled by TorveRioLambda. Both paths use availableCalendars to build the
 * settings back stack.
 */
package calendar.connect

import com.weltera.architecture.extensions.toEffect
import com.weltera.komposable.extensions.effectOf
import app.destination.Destination
import com.weltera.calendar.torverio.domain.CalendarPermissionRequestedEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import javax.inject.Inject

class TorveRioReducer @Inject constructor(
    val calendarPermissionRequestedEffect: CalendarPermissionRequestedEffect
) : Reducer<TorveRioState, TorveRioAction> {

    override fun reduce(
        state: Store2<TorveRioState>,
        action: TorveRioAction
    ): List<Effect<TorveRioAction>> =
        when (action) {
            TorveRioAction.ConnectToMyCalendarsTapped -> {
                val permissionWasGranted = state.currentState().calendarPermissionWasGranted
                // Same threshold as TorveRioLambda: more than one earlier request takes
                // the other branch.
                val requestedMoreThanOnce = state.currentState().calendarPermissionRequestsCount > 1
                // An existing grant skips the request and loops back as
                // CalendarPermissionReceived(true), which TorveRioLambda turns into the settings
                // back stack.
                if (permissionWasGranted) {
                    effectOf(TorveRioAction.CalendarPermissionReceived(true).toEffect())
                } else {
                    if (requestedMoreThanOnce) {
                        // With a count of 2 or more, no new request is made and navigation goes
                        // straight to CalendarSettings.
                        state.mutate { copy(backStack = availableCalendars(this)) }
                    } else {
                        state.mutate { copy(shouldRequestCalendarPermission = true) }
                    }
                    emptyList()
                }
            }
            TorveRioAction.Close -> {
                // Resets navigation to two entries, falling back to Timer2 when no root tab
                // preference is set.
                state.mutate { copy(backStack = listOf(Destination.Calendar, rootTabPreference ?: Destination.Timer2)) }
                emptyList()
            }
            is TorveRioAction.CalendarPermissionReceived -> {
                state.update(TorveRioLambda(action, this))
                // Each permission result, granted or not, yields exactly one
                // CalendarPermissionRequestedEffect.
                listOf(calendarPermissionRequestedEffect)
            }
            TorveRioAction.ClosePermissionDeniedDialog -> {
                state.mutate { copy(shouldShowCalendarPermissionDeniedDialog = false) }
                emptyList()
            }
            TorveRioAction.AllowCalendarAccessTapped -> {
                // Leaving the denied dialog through allow re-arms the permission request flag.
                state.mutate { copy(shouldShowCalendarPermissionDeniedDialog = false, shouldRequestCalendarPermission = true) }
                emptyList()
            }
            TorveRioAction.ViewAppeared -> emptyList()
        }

    companion object {
        @JvmStatic
        fun availableCalendars(state: TorveRioState): List<Destination> =
            listOf(Destination.Calendar, state.rootTabPreference ?: Destination.Timer2) +
                Destination.CalendarSettings
    }
}
