/*
 * Builds a fresh PKCE-style authorization request and returns a copy of the welcome state that
 * points at the resulting external location. Only the SHA-256 challenge of the random verifier
 * goes into the request. The verifier and a short state token are kept in the returned state, and
 * the Google sign-in launch flag is reset.
 */
package auth.events

import app.security.generateRandomToken
import app.security.hashSha256
import app.security.generateShortToken
import com.weltera.common.feature.navigation.ExternalLocation
import navigation.deeplink.ExternalLocationRequest

internal class ExternalLocationMutator(
    private val handler: WelcomeEffectHandler,
    private val externalLocation: (ExternalLocationRequest) -> ExternalLocation,
) : (WelcomeState) -> WelcomeState {
    /**
     * Every call draws new tokens, replacing any verifier and state stored earlier.
     */
    override fun invoke(state: WelcomeState): WelcomeState {
        val verifier = handler.oAuthEntropySource.generateRandomToken()
        val challenge = verifier.hashSha256()
        val oAuthState = handler.oAuthEntropySource.generateShortToken()
        val request = ExternalLocationRequest(
            authUrl = handler.authUrl,
            clientId = handler.sharedAuthClientId,
            redirectUri = handler.sharedAuthRedirectUri,
            platform = handler.stateSource,
            codeChallenge = challenge,
            oAuthState = oAuthState,
        )
        return state.copy(
            externalLocationToShow = externalLocation(request),
            oAuthCodeVerifier = verifier,
            oAuthState = oAuthState,
            launchGoogleSignIn = false,
        )
    }
}
