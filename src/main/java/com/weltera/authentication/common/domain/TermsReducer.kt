/*
 * Reducer for the terms prompt. It flips the termsAccepted flag in the authentication local state
 * and keeps no state of its own.
 */
package com.weltera.authentication.common.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The class has no fields, so one shared instance serves every caller.
 */
@Singleton
class TermsReducer @Inject constructor() : Reducer<AuthenticationState, AuthenticationAction> {
    /**
     * Only these two actions change termsAccepted; every other action leaves state untouched and
     * returns no effects.
     */
    override fun reduce(
        state: Mutable<AuthenticationState>,
        action: AuthenticationAction
    ): List<Effect<AuthenticationAction>> =
        when (action) {
            // Only localState gets a new flag; user, back stack and every other field carry over
            // through copy.
            AuthenticationAction.TermsAccepted -> state.mutateWithoutEffects {
                copy(localState = localState.copy(termsAccepted = true))
            }
            AuthenticationAction.TermsRejected -> state.mutateWithoutEffects {
                copy(localState = localState.copy(termsAccepted = false))
            }
            else -> noEffect()
        }
}
