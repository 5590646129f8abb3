/*
 * Turns each welcome-screen action into a change of WelcomeState and, for third-party login and
 * sign-up, an effect built by the injected factories. Navigation goes through backStack: the email
 * and SSO buttons push a route on top, while cancel and either authentication success replace the
 * whole stack with one route. A Google token is kept in state when terms must be accepted, and the
 * later SignUserUpWithThirdParty action takes it out again.
 */
package com.weltera.authentication.welcome.domain

import loadable.Loadable
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.navigation.push
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.navigation.Route
import com.weltera.repository.interfaces.UsageTrackingStorage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class WelcomeReducer @Inject constructor(
    private val logUserInWithThirdPartyEffectFactory: LogUserInWithThirdPartyEffect.Factory,
    private val signUserUpWithThirdPartyEffectFactory: SignUserUpWithThirdPartyEffect.Factory,
    private val usageTrackingStorage: UsageTrackingStorage
) : Reducer<WelcomeState, WelcomeAction> {
    override fun reduce(state: Mutable<WelcomeState>, action: WelcomeAction): List<Effect<WelcomeAction>> =
        when (action) {
            is WelcomeAction.ContinueWithEmailButtonTapped -> {
                // The reducer's thread waits here until storage answers; true routes to SignUp and
                // false to Login.
                val isBeforeFirstLogin = runBlocking { usageTrackingStorage.isBeforeFirstLogin() }
                clearTempDataAndNavigateTo(state, if (isBeforeFirstLogin) Route.SignUp else Route.Login)
            }
            is WelcomeAction.LoginWithSsoButtonTapped -> clearTempDataAndNavigateTo(state, Route.SsoLogin)
            is WelcomeAction.ContinueWithGoogleButtonTapped -> noEffect()
            is WelcomeAction.CancelButtonTapped -> state.mutateWithoutEffects {
                // Replaces the stack instead of popping it, so it ends with only Welcome, however
                // deep it was.
                copy(backStack = backStackOf(Route.Welcome))
            }
            is WelcomeAction.LogUserInWithGoogle -> {
                // The user is set to Loading before the login effect is returned;
                // AuthenticationFailed later turns it into Error.
                state.mutate { copy(user = Loadable.Loading) }
                Unit.returnEffect(effectOf(logUserInWithThirdPartyEffectFactory.create(false, action.token)))
            }
            WelcomeAction.SignUserUpWithThirdParty -> {
                // Without a token stored by MustAcceptTerms, the action does nothing.
                val token = state().googleToken ?: return noEffect()
                // The token is read into a local first, so clearing it here does not stop the
                // effect from receiving it, and a repeated action finds null and returns no
                // effect.
                state.mutate {
                    copy(termsAccepted = false, googleToken = null)
                }
                Unit.returnEffect(effectOf(signUserUpWithThirdPartyEffectFactory.create(token)))
            }
            is WelcomeAction.MustAcceptTerms -> state.mutateWithoutEffects {
                // Keeps the token so that SignUserUpWithThirdParty can use it once the Terms
                // screen is done.
                copy(backStack = backStack.push(Route.Terms), googleToken = action.token)
            }
            is WelcomeAction.LinkSso -> TODO()
            WelcomeAction.SignUpAuthenticationSucceeded,
            WelcomeAction.LoginAuthenticationSucceeded ->
                state.mutateWithoutEffects {
                    // Both success actions leave Sync as the only route, so nothing from the
                    // welcome flow stays on the stack.
                    copy(backStack = backStackOf(Route.Sync(AuthSyncReason.AfterLogin)))
                }
            is WelcomeAction.AuthenticationFailed ->
                state.mutateWithoutEffects {
                    copy(user = Loadable.Error(action.exception))
                }
            is WelcomeAction.PageVisited,
            is WelcomeAction.PageScrolled -> noEffect()
        }

    /**
     * Used by the email and SSO buttons: it resets user, drops any pending Google token and pushes
     * the route above the current stack.
     */
    private fun clearTempDataAndNavigateTo(
        state: Mutable<WelcomeState>,
        route: Route
    ): List<Effect<WelcomeAction>> =
        state.mutateWithoutEffects {
            copy(
                user = Loadable.Uninitialized,
                backStack = backStack.push(route),
                googleToken = null
            )
        }
}
