/*
 * Handles only ToastMessageShown, which sets toastMessageToShow to null and asks for no effects.
 * Every other action leaves the state as it is.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject

/**
 * Clears the toast message once the UI reports it as shown, so it is not shown again.
 */
class ToastReducer @Inject constructor() : Reducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            // Matched by equality with the value rather than by type, since no `is` check is used.
            AppAction.ToastMessageShown -> state.mutateWithoutEffects { copy(toastMessageToShow = null) }
            else -> noEffect()
        }
}
