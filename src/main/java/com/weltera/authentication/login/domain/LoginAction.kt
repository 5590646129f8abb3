/*
 * Defines the events the login flow handles: taps, raw text input, validation results, and the
 * outcomes returned by LogUserInEffect.
 */
package com.weltera.authentication.login.domain

import com.weltera.authentication.common.domain.AuthenticationSucceededAction

sealed class LoginAction {
    object LoginButtonTapped : LoginAction()
    object GoToSignUpTapped : LoginAction()
    object ForgotPasswordTapped : LoginAction()
    data class EmailEntered(val email: String) : LoginAction()
    data class PasswordEntered(val password: String) : LoginAction()
    data class EmailValidated(val isValid: Boolean) : LoginAction()
    data class PasswordValidated(val isValid: Boolean) : LoginAction()
    /**
     * Also implements AuthenticationSucceededAction, so code shared across authentication flows
     * can react to this success too.
     */
    object AuthenticationSucceeded : LoginAction(), AuthenticationSucceededAction
    data class AuthenticationFailed(val exception: Exception) : LoginAction()
}
