/*
 * Narrow view of AuthenticationState for the SSO reducer. fromAuthenticationState takes email and
 * ssoLinkParams from localState, and user, backStack, deepLinkData and externalLocationToShow from
 * the top level. toAuthenticationState writes the same six back, copying localState so that its
 * other fields, such as the typed password, survive. A field added here must be mapped in both
 * directions, or the reducer's changes to it are lost.
 */
package com.weltera.authentication.sso.domain

import android.net.Uri
import loadable.Loadable
import com.weltera.authentication.common.domain.AuthenticationState
import com.weltera.authentication.common.domain.SsoLinkParams
import app.timeentry2.User
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.models.navigation.Route
import com.weltera.models.validation.Email

/**
 * Projection of AuthenticationState used by the SSO reducer: the work email, the user being logged
 * in, the incoming deep link, the identity provider page to open and any pending account link.
 */
data class SsoState(
    val email: Email,
    val user: Loadable<User>,
    override val backStack: List<Route>,
    val deepLinkData: Uri?,
    val externalLocationToShow: ExternalLocation?,
    val ssoLinkParams: SsoLinkParams?
) : BackStackAwareState<SsoState> {
    /**
     * Lets shared navigation helpers swap the back stack while the rest of the SSO fields stay as
     * they are.
     */
    override fun changeBackStack(route: List<Route>) = copy(backStack = route)

    companion object {
        // deepLinkData is carried into this view so the reducer can read and clear it; the cleared
        // value reaches AuthenticationState only through toAuthenticationState.
        fun fromAuthenticationState(authenticationState: AuthenticationState): SsoState =
            SsoState(
                email = authenticationState.localState.email,
                user = authenticationState.user,
                backStack = authenticationState.backStack,
                deepLinkData = authenticationState.deepLinkData,
                externalLocationToShow = authenticationState.externalLocationToShow,
                ssoLinkParams = authenticationState.localState.ssoLinkParams
            )

        /**
         * Writes the projected fields back and keeps every other field of the given
         * AuthenticationState unchanged.
         */
        fun toAuthenticationState(
            authenticationState: AuthenticationState,
            ssoState: SsoState
        ): AuthenticationState =
            authenticationState.copy(
                user = ssoState.user,
                backStack = ssoState.backStack,
                deepLinkData = ssoState.deepLinkData,
                externalLocationToShow = ssoState.externalLocationToShow,
                localState = authenticationState.localState.copy(
                    email = ssoState.email,
                    ssoLinkParams = ssoState.ssoLinkParams
                )
            )
    }
}
