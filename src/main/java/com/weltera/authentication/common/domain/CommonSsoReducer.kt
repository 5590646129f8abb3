/*
 * Starts a pending SSO link after login or sign-up succeeds, and stores the result message that
 * comes back. On a success with ssoLinkParams present, the params are cleared and a LinkSsoEffect
 * for their confirmation code is returned. That effect later dispatches SetSsoLinkResultMessage,
 * which this reducer writes into state.
 */
package com.weltera.authentication.common.domain

import com.weltera.architecture.asActionSequence
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommonSsoReducer @Inject constructor(
    private val linkSsoEffectFactory: LinkSsoEffect.Factory
) : Reducer<AuthenticationState, AuthenticationAction> {

    override fun reduce(
        state: Mutable<AuthenticationState>,
        action: AuthenticationAction
    ): List<Effect<AuthenticationAction>> {
        val loginSucceeded = action.asActionSequence()
            .any {
                it is WelcomeAction.LoginAuthenticationSucceeded ||
                    it is WelcomeAction.SignUpAuthenticationSucceeded ||
                    it is LoginAction.AuthenticationSucceeded
            }

        // A result message is stored only when the same action contains no success action.
        if (!loginSucceeded) {
            if (action is AuthenticationAction.SetSsoLinkResultMessage) {
                return state.mutateWithoutEffects {
                    copy(ssoLinkResultMessage = action.ssoResultMessage)
                }
            }
            return noEffect()
        }

        // With no pending params there is nothing to link, so the success is ignored.
        val ssoLinkParams = state().localState.ssoLinkParams ?: return noEffect()

        // Clearing the params first means a later success action cannot start a second link with
        // the same code.
        state.mutate {
            copy(
                localState = localState.copy(
                    ssoLinkParams = null
                )
            )
        }

        return Unit.returnEffect(
            effectOf(linkSsoEffectFactory.create(ssoLinkParams.confirmationCode))
        )
    }
}
