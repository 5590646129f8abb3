/*
 * Drives single sign-on. A valid work email fetches the identity provider URL through
 * GetSsoUrlEffect, and the resulting AuthenticateWithSso asks for that page to be opened outside
 * the app. The deep link that comes back either logs in through LogUserInWithAuthTokenEffect or
 * opens the account link screen. Navigation happens only by editing backStack and
 * externalLocationToShow in the state. Only the continue tap and a deep link carrying a valid
 * token return effects.
 */
package com.weltera.authentication.sso.domain

import android.net.Uri
import loadable.Loadable
import com.weltera.authentication.common.domain.SsoLinkParams
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.navigation.pop
import com.weltera.common.feature.navigation.push
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.navigation.Route
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.toEmail
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance that holds only the two effect factories.
 */
@Singleton
class SsoReducer @Inject constructor(
    private val getSsoUrlEffectFactory: GetSsoUrlEffect.Factory,
    private val logUserInWithAuthTokenEffectFactory: LogUserInWithAuthTokenEffect.Factory
) : Reducer<SsoState, SsoAction> {
    /**
     * Every branch reads state() and writes by copy; the when covers each SsoAction.
     */
    override fun reduce(state: Mutable<SsoState>, action: SsoAction): List<Effect<SsoAction>> =
        when (action) {
            is SsoAction.EmailEntered ->
                state.mutateWithoutEffects { copy(email = action.email.toEmail()) }

            // With a valid email, user becomes Loading before the URL request starts, so the page
            // shows progress while it waits.
            SsoAction.ContinueButtonTapped ->
                when (val email = state().email) {
                    // Without a valid work email there is no identity provider to ask for.
                    !is Email.Valid -> noEffect()
                    is Email.Valid ->
                        state.mutate { copy(user = Loadable.Loading) }
                            .returnEffect(effectOf(getSsoUrlEffectFactory.create(email)))
                }

            // The identity provider's page is opened outside the app; it hands back to the app
            // through a deep link.
            is SsoAction.AuthenticateWithSso -> state.mutateWithoutEffects {
                // Clears the Loading state set by the continue tap, because the next step happens
                // on an external page rather than in this screen.
                copy(
                    user = Loadable.Uninitialized,
                    externalLocationToShow = ExternalLocation.SsoLogin(action.idpUrl)
                )
            }

            is SsoAction.HandleDeepLink -> handleDeepLink(state, action.deepLinkData)

            // Linking goes on by logging in with the existing credentials; the link params stay
            // until that login succeeds.
            SsoAction.LinkSsoButtonTapped -> state.mutateWithoutEffects {
                // The top route is replaced by SsoWelcome; for example, [A, B] becomes [A,
                // SsoWelcome].
                copy(backStack = backStack.pop().push(Route.SsoWelcome))
            }

            SsoAction.CloseLinkSsoTapped -> state.mutateWithoutEffects {
                // Pops the link screen and clears ssoLinkParams together, so no pending link
                // outlives the close.
                copy(backStack = backStack.pop(), ssoLinkParams = null)
            }

            // The whole back stack is replaced, so back navigation cannot return to the auth
            // screens after success.
            SsoAction.AuthenticationSucceeded -> state.mutateWithoutEffects {
                // The sync route is marked AfterLogin, where sign-up uses AfterSignUp.
                copy(backStack = backStackOf(Route.Sync(AuthSyncReason.AfterLogin)))
            }

            is SsoAction.AuthenticationFailed -> state.mutateWithoutEffects {
                // The exception replaces Loading in user, and the typed email is kept for a retry.
                copy(user = Loadable.Error(action.exception))
            }
        }

    /**
     * The identity provider comes back either with an API token, which logs the user in, or with
     * a confirmation code for an account that is not linked to SSO yet, which opens the link
     * screen. The deep link is consumed either way.
     */
    private fun handleDeepLink(state: Mutable<SsoState>, deepLinkData: Uri): List<Effect<SsoAction>> {
        // ApiToken.from runs only when the parameter is present; a missing one gives null, and a
        // present but invalid one gives a non-Valid token, so both fall through to the next
        // checks.
        val apiToken = deepLinkData.getQueryParameter(API_TOKEN_PARAMETER)?.let(ApiToken::from)
        val confirmationCode = deepLinkData.getQueryParameter(CONFIRMATION_CODE_PARAMETER)
        // The token is checked first, so a link with both a valid token and a confirmation code
        // logs in and ignores the code; a link with confirmation_code set to abc and no api_token
        // opens the link screen.
        return when {
            apiToken is ApiToken.Valid ->
                state.mutate { copy(deepLinkData = null, user = Loadable.Loading) }
                    .returnEffect(effectOf(logUserInWithAuthTokenEffectFactory.create(apiToken)))

            // A blank code counts as absent, so a code made only of whitespace falls through to
            // the last branch.
            !confirmationCode.isNullOrBlank() -> state.mutateWithoutEffects {
                // A missing email, or one that does not parse as valid, becomes null in the link
                // params instead of blocking the link screen.
                val email = deepLinkData.getQueryParameter(EMAIL_PARAMETER)?.toEmail() as? Email.Valid
                // SsoLink is pushed on top of the current stack, so CloseLinkSsoTapped pops
                // straight back to the route below it.
                copy(
                    deepLinkData = null,
                    user = Loadable.Uninitialized,
                    ssoLinkParams = SsoLinkParams(email, confirmationCode),
                    backStack = backStack.push(Route.SsoLink)
                )
            }

            else -> state.mutateWithoutEffects { copy(deepLinkData = null) }
        }
    }

    /**
     * Names of the query parameters read from the deep link that comes back.
     */
    private companion object {
        const val API_TOKEN_PARAMETER = "api_token"
        const val CONFIRMATION_CODE_PARAMETER = "confirmation_code"
        const val EMAIL_PARAMETER = "email"
    }
}
