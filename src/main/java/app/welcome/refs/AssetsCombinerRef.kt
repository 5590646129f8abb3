/*
 * Merges a WelcomeState back into an AuthenticationState. It copies the back stack, external
 * location, user, OAuth fields, Google token, terms flag and sign-in launch flag. All other fields
 * of p1 and its local state are kept.
 */
package app.welcome.refs

import auth.events.WelcomeState
import authentication.AuthenticationState

object AssetsCombinerRef : (AuthenticationState, WelcomeState) -> AuthenticationState {
    override fun invoke(
        p1: AuthenticationState,
        p2: WelcomeState,
    ): AuthenticationState {
        return p1.copy(
            backStack = p2.backStack,
            externalLocationToShow = p2.externalLocationToShow,
            localState = p1.localState.copy(
                oAuthState = p2.oAuthState,
                oAuthCodeVerifier = p2.oAuthCodeVerifier,
                googleToken = p2.googleToken,
                termsAccepted = p2.termsAccepted,
                launchGoogleSignIn = p2.launchGoogleSignIn,
            ),
            user = p2.user,
        )
    }
}
