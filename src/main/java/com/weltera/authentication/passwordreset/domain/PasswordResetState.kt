/*
 * Holds the password-reset slice: the email, the navigation back stack, and the reset result,
 * which carries the server message when loaded. The companion functions move these three fields
 * out of and back into AuthenticationState. Any other field of that state is copied through
 * unchanged.
 */
package com.weltera.authentication.passwordreset.domain

import loadable.Loadable
import com.weltera.authentication.common.domain.AuthenticationState
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email

data class PasswordResetState(
    val email: Email,
    override val backStack: List<Route>,
    val resetPasswordResult: Loadable<String>
) : BackStackAwareState<PasswordResetState> {
    /**
     * Replaces only the back stack; the email and the result stay as they were.
     */
    override fun changeBackStack(route: List<Route>) = copy(backStack = route)

    companion object {
        fun fromAuthenticationState(authenticationState: AuthenticationState) =
            PasswordResetState(
                email = authenticationState.localState.email,
                backStack = authenticationState.backStack,
                resetPasswordResult = authenticationState.localState.resetPasswordResult
            )

        // Writes back only backStack, email and resetPasswordResult, so fromAuthenticationState
        // followed by this call returns an equal state if the slice was not changed.
        fun toAuthenticationState(
            authenticationState: AuthenticationState,
            passwordResetState: PasswordResetState
        ): AuthenticationState =
            authenticationState.copy(
                backStack = passwordResetState.backStack,
                localState = authenticationState.localState.copy(
                    email = passwordResetState.email,
                    resetPasswordResult = passwordResetState.resetPasswordResult
                )
            )
    }
}
