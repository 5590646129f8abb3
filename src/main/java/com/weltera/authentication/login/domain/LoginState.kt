/*
 * A LoginState is read from AuthenticationState, changed by the login reducer and written back;
 * the two companion functions convert between the two states. Fields outside the projection, in
 * both the top-level and the local state, survive the round trip unchanged.
 */
package com.weltera.authentication.login.domain

import loadable.Loadable
import com.weltera.authentication.common.domain.AuthenticationState
import app.timeentry2.User
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

/**
 * Projection of AuthenticationState used by the login reducer: the typed credentials, the user
 * being logged in and the back stack.
 */
data class LoginState(
    val email: Email,
    val password: Password,
    val user: Loadable<User>,
    override val backStack: List<Route>
) : BackStackAwareState<LoginState> {
    /**
     * Lets the shared back-stack helpers replace the stack while keeping the other fields.
     */
    override fun changeBackStack(route: List<Route>) = copy(backStack = route)

    companion object {
        // email and password come from localState, while user and backStack come from the top
        // level. toAuthenticationState puts each one back in the same place.
        fun fromAuthenticationState(authenticationState: AuthenticationState): LoginState =
            LoginState(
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
            loginState: LoginState
        ): AuthenticationState =
            authenticationState.copy(
                user = loginState.user,
                backStack = loginState.backStack,
                localState = authenticationState.localState.copy(
                    email = loginState.email,
                    password = loginState.password
                )
            )
    }
}
