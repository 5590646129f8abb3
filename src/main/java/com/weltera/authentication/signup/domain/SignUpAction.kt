/*
 * Sealed set of inputs the sign-up reducer handles: button taps, raw typed credentials, validation
 * flags, and the outcome of the sign-up effect, which is either success or the caught exception.
 */
package com.weltera.authentication.signup.domain

import com.weltera.authentication.common.domain.AuthenticationSucceededAction

/**
 * Events of the sign-up flow: user input, validation results and the outcome of the sign-up
 * request.
 */
sealed class SignUpAction {
    object SignUpButtonTapped : SignUpAction()
    object GoToLoginTapped : SignUpAction()
    data class EmailEntered(val email: String) : SignUpAction()
    data class PasswordEntered(val password: String) : SignUpAction()
    /**
     * Carries only a flag. The reducer ignores both validation actions and checks the stored email
     * and password itself when the button is tapped.
     */
    data class EmailValidated(val isValid: Boolean) : SignUpAction()
    data class PasswordValidated(val isValid: Boolean) : SignUpAction()
    /**
     * Also implements the shared success marker so common authentication handling can react to it.
     */
    object AuthenticationSucceeded : SignUpAction(), AuthenticationSucceededAction
    data class AuthenticationFailed(val exception: Exception) : SignUpAction()
}
