/*
 * Subscribes the push token and returns the post-login effect once an authentication succeeds. Any
 * other action yields no effect and leaves state unchanged.
 */
package com.weltera.authentication.common.domain

import com.weltera.architecture.asActionSequence
import com.weltera.common.services.tokens.FcmTokenService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationSucceededReducer @Inject constructor(
    private val authenticationSucceededEffect: AuthenticationSucceededEffect,
    private val tokenService: FcmTokenService
) : Reducer<AuthenticationState, AuthenticationAction> {

    override fun reduce(
        state: Mutable<AuthenticationState>,
        action: AuthenticationAction
    ): List<Effect<AuthenticationAction>> {
        // This checks every action in the sequence from asActionSequence, not just the top-level
        // action, and one match is enough.
        val loginSucceeded = action
            .asActionSequence()
            .any { it is AuthenticationSucceededAction }

        return when {
            loginSucceeded -> {
                // The subscription runs inside reduce before the effect is returned, and it
                // repeats on every matching action.
                tokenService.subscribeToken(true)
                effectOf(authenticationSucceededEffect)
            }
            else -> noEffect()
        }
    }
}
