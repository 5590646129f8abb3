/*
 * Wraps an inner reducer. When the action, or any action in its sequence, is a SignOutAction, it
 * replaces the whole app state before passing the action on. The fresh state keeps only the
 * calendar permission flag and network connectivity, and its back stack holds just the welcome
 * destination. Every other field takes AppState's defaults.
 */
package com.weltera.domain.reducers

import com.weltera.architecture.asActionSequence
import com.weltera.architecture.extensions.HigherOrderReducer
import app.effects2.AppStatusState
import com.weltera.common.feature.domain.SignOutAction
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import app.destination.Destination

class SignOutReducer(
    override val innerReducer: Reducer<AppState, AppAction>
) : HigherOrderReducer<AppState, AppAction> {
    override fun reduce(
        state: Mutable<AppState>,
        action: AppAction
    ): List<Effect<AppAction>> {
        // The check covers every action in the sequence from asActionSequence, so a sign-out
        // nested in a batch also triggers the reset.
        if (action.asActionSequence().any { it is SignOutAction }) {
            state.mutate {
                AppState(
                    backStack = listOf(Destination.Welcome),
                    calendarPermissionWasGranted = this.calendarPermissionWasGranted,
                    appStatusState = AppStatusState(
                        isConnectedToNetwork = this.appStatusState.isConnectedToNetwork
                    )
                )
            }
        }

        // The inner reducer runs after the reset, so it sees the fresh state and still receives
        // the sign-out action.
        return innerReducer.reduce(state, action)
    }
}
