/*
 * Defines the actions the authentication flow handles: five wrappers that each carry a sub-flow's
 * own action through ActionWrapper, plus actions for the SSO link result message, the terms
 * decision and state cleanup.
 */
package com.weltera.authentication.common.domain

import loadable.ActionWrapper
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.passwordreset.domain.PasswordResetAction
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.authentication.welcome.domain.WelcomeAction

sealed class AuthenticationAction {
    class Welcome(override val action: WelcomeAction) : AuthenticationAction(), ActionWrapper<WelcomeAction>
    class Login(override val action: LoginAction) : AuthenticationAction(), ActionWrapper<LoginAction>
    class SignUp(override val action: SignUpAction) : AuthenticationAction(), ActionWrapper<SignUpAction>
    class PasswordReset(override val action: PasswordResetAction) : AuthenticationAction(), ActionWrapper<PasswordResetAction>
    class Sso(override val action: SsoAction) : AuthenticationAction(), ActionWrapper<SsoAction>
    /**
     * Carries the SSO link result text; as a data class, two instances with the same message are
     * equal.
     */
    data class SetSsoLinkResultMessage(val ssoResultMessage: String) : AuthenticationAction()
    /**
     * Singletons with no payload, so a when can match them without an is-check.
     */
    object TermsAccepted : AuthenticationAction()
    object TermsRejected : AuthenticationAction()
    object CleanUpState : AuthenticationAction()
}
