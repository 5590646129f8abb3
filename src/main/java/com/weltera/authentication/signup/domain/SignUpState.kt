/*
 * Narrow view of AuthenticationState for the sign-up reducer. fromAuthenticationState reads email
 * and password from localState, plus user and backStack from the top level, and
 * toAuthenticationState writes exactly those four back. localState is copied rather than replaced,
 * so its other fields, such as ssoLinkParams, survive. Both directions must list the same fields,
 * or changes the reducer makes are lost.
 */
package com.weltera.authentication.signup.domain

import loadable.Loadable
import com.weltera.authentication.common.domain.AuthenticationState
import app.timeentry2.User
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

/**
 * Projection of AuthenticationState used by the sign-up reducer: the typed credentials, the user
 * being signed up and the back stack.
 */
data class SignUpState(
    val email: Email,
    val password: Password,
    val user: Loadable<User>,
    override val backStack: List<Route>
) : BackStackAwareState<SignUpState> {
    /**
     * Lets shared navigation helpers replace the back stack while keeping the credentials and
     * user.
     */
    override fun changeBackStack(route: List<Route>) = copy(backStack = route)

    companion object {
        // Only these four fields are read, so nothing else in AuthenticationState is visible to
        // the sign-up reducer.
        fun fromAuthenticationState(authenticationState: AuthenticationState): SignUpState =
            SignUpState(
                email = authenticationState.localState.email,
                password = authenticationState.localState.password,
                user = authenticationState.user,
                backStack = authenticationState.backStack
            )

        /**
         * Writes the projected fields back and keeps every other field of the given
         * AuthenticationState unchanged.
         */
        fun toAuthenticationState(
            authenticationState: AuthenticationState,
            signUpState: SignUpState
        ): AuthenticationState =
            authenticationState.copy(
                user = signUpState.user,
                backStack = signUpState.backStack,
                localState = authenticationState.localState.copy(
                    email = signUpState.email,
                    password = signUpState.password
                )
            )
    }
}
