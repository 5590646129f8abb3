/*
 * Holds the part of AuthenticationState that the welcome reducer reads and changes, with
 * conversions both ways so the reducer can work on this smaller type.
 */
package com.weltera.authentication.welcome.domain

import loadable.Loadable
import com.weltera.authentication.common.domain.AuthenticationState
import app.timeentry2.User
import com.weltera.models.navigation.Route

data class WelcomeState(
    val user: Loadable<User>,
    val backStack: List<Route>,
    val termsAccepted: Boolean,
    val googleToken: String?
) {
    companion object {
        /**
         * Takes user and backStack from the top level and the other two fields from its
         * localState.
         */
        fun fromAuthenticationState(authenticationState: AuthenticationState): WelcomeState =
            WelcomeState(
                authenticationState.user,
                authenticationState.backStack,
                authenticationState.localState.termsAccepted,
                authenticationState.localState.googleToken
            )

        /**
         * Writes back only these four fields. Every other field of authenticationState and of its
         * localState comes from the value passed in, so a round trip through
         * fromAuthenticationState keeps them unchanged.
         */
        fun toAuthenticationState(
            authenticationState: AuthenticationState,
            welcomeState: WelcomeState
        ): AuthenticationState =
            authenticationState.copy(
                user = welcomeState.user,
                backStack = welcomeState.backStack,
                localState = authenticationState.localState.copy(
                    termsAccepted = welcomeState.termsAccepted,
                    googleToken = welcomeState.googleToken
                )
            )
    }
}
