/*
 * Holds the view state of the email/password auth screens, and the closed set of error kinds that
 * those screens turn into messages.
 */
package com.weltera.authentication.common.ui

import app.timeentry2.User
import com.weltera.api.exceptions.ApiException
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import loadable.Loadable

/**
 * What the email and password screens (login, sign-up, SSO, password reset) show: the user being
 * authenticated, the typed credentials, whether a request is running and the error to show.
 */
data class LoginViewState(
    val user: Loadable<User> = Loadable.Uninitialized,
    val email: Email,
    val password: Password = Password.from(""),
    val isLoading: Boolean = false,
    val error: LoginError? = null
)

/**
 * The kinds of failure the authentication screens tell apart.
 */
sealed class LoginError {
    object Offline : LoginError()
    object Forbidden : LoginError()
    /**
     * LoginFragment gives this case its own message, while Forbidden and ForbiddenOther share the
     * incorrect-password text.
     */
    object ForbiddenCode1 : LoginError()
    object ForbiddenOther : LoginError()
    object EmailAlreadyUsed : LoginError()
    object SamlNotConfigured : LoginError()
    object BadRequest : LoginError()
    /**
     * Carries the API exception itself; LoginFragment still shows only the generic message for it.
     */
    data class Api(val exception: ApiException) : LoginError()
    object Unknown : LoginError()
}
