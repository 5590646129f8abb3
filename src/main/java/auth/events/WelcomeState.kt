/*
 * Holds the welcome screen's slice of authentication state as an immutable data class that changes
 * only through copy. Factory.from builds it from an AuthenticationState, taking user, backStack
 * and externalLocationToShow from the top level and the other five fields from its localState.
 */
package auth.events

import authentication.AuthenticationState
import auth2.CodeVerifier
import auth2.OAuthState
import loadable.Loadable
import app.timeentry2.User
import com.weltera.common.feature.navigation.ExternalLocation
import app.destination.Destination

internal data class WelcomeState(
    val user: Loadable<User>,
    val backStack: List<Destination>,
    val termsAccepted: Boolean,
    val googleToken: String?,
    val externalLocationToShow: ExternalLocation?,
    val oAuthCodeVerifier: CodeVerifier?,
    val oAuthState: OAuthState?,
    val launchGoogleSignIn: Boolean,
) {
    companion object Factory {

        fun from(
            authenticationState: AuthenticationState,
        ): WelcomeState =
            WelcomeState(
                user = authenticationState.user,
                backStack = authenticationState.backStack,
                termsAccepted = authenticationState.localState.termsAccepted,
                googleToken = authenticationState.localState.googleToken,
                externalLocationToShow = authenticationState.externalLocationToShow,
                oAuthCodeVerifier = authenticationState.localState.oAuthCodeVerifier,
                oAuthState = authenticationState.localState.oAuthState,
                launchGoogleSignIn = authenticationState.localState.launchGoogleSignIn,
            )
    }
}
