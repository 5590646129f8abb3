/*
 * Sealed set of inputs the password reset flow dispatches: two taps that carry no data, the typed
 * email as a raw string, and the request's outcome, which is either a success message or the
 * caught exception.
 */
package com.weltera.authentication.passwordreset.domain

/**
 * Events of the password reset screen and the outcome of the reset request.
 */
sealed class PasswordResetAction {
    object SendEmailButtonTapped : PasswordResetAction()
    object CloseButtonTapped : PasswordResetAction()
    data class EmailEntered(val email: String) : PasswordResetAction()
    data class PasswordResetEmailSent(val message: String) : PasswordResetAction()
    data class PasswordResetEmailFailed(val exception: Exception) : PasswordResetAction()
}
