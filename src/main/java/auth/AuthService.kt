/*
 * Sends authentication and account calls through two APIs. Token and credential sign-in and user
 * lookup use UserApi, while Google authorization, session deletion and token exchange use AuthApi.
 * The client ID and redirect URI given at construction are added to each AuthApi call that takes
 * them, and the Google client ID goes into the Google body. Results are returned as the API gives
 * them, but the two sign-in methods drop the API result.
 */
package auth

import app.network.api.AuthApi
import app.network.api.UserApi
import authheaders.toCredentialAuthHeader
import authheaders.toTokenAuthHeader
import com.weltera.api.models.ApiAccessToken
import com.weltera.api.models.ApiAuthorizationToken
import com.weltera.api.models.PullApiUser
import com.weltera.api.network.GoogleAuthorizationBody
import domain.values.OptionalText
import domain.values.TogglAuthToken

/**
 * Concrete authentication service implementation.
 */
class AuthService(
    private val authenticationApi: UserApi,
    private val togglAuthApi: AuthApi,
    private val sharedAuthClientId: String,
    private val sharedAuthRedirectUri: String,
    private val googleClientID: String,
) : ApiClient,
    AuthGateway {
    /**
     * Builds a token auth header from the raw string; the logged status result is not returned, so
     * callers only learn that the call completed.
     */
    override suspend fun signInWithToken(token: String) {
        authenticationApi.getLoggedStatus(token.toTokenAuthHeader())
    }

    override suspend fun signInWithCredential(credential: OptionalText.Value) {
        authenticationApi.getLoggedStatus(credential.toCredentialAuthHeader())
    }

    /**
     * The body also carries the device's current time zone from ApiClient.currentTimezone, read
     * anew on each call.
     */
    override suspend fun authorizeWithGoogle(
        googleToken: String,
        nonce: String,
        tosAccepted: Boolean,
    ): ApiAuthorizationToken =
        togglAuthApi.trackGoogleAuthorization(
            sharedAuthClientId,
            nonce,
            sharedAuthRedirectUri,
            GoogleAuthorizationBody(
                googleClientID,
                googleToken,
                tosAccepted,
                ApiClient.currentTimezone(),
            ),
        )

    /**
     * Only the access token from the TogglAuthToken is used to build the header.
     */
    override suspend fun deleteAccount(token: TogglAuthToken) {
        togglAuthApi.deleteSession(token.accessToken.toTokenAuthHeader())
    }

    override suspend fun fetchUser(token: TogglAuthToken): PullApiUser =
        authenticationApi.getMe(token.accessToken.toTokenAuthHeader())

    /**
     * The refresh token goes first, then the nonce, client ID and redirect URI; this differs from
     * authorizeWithGoogle, where the nonce sits between the client ID and the redirect URI.
     */
    override suspend fun refreshAccessToken(
        refreshToken: String,
        nonce: String,
    ): ApiAccessToken =
        togglAuthApi.exchangeAuthCode(
            refreshToken,
            nonce,
            sharedAuthClientId,
            sharedAuthRedirectUri,
        )
}
