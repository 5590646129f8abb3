/*
 * Retrofit endpoints for a PKCE authorization-code sign-in. A Google authorization is posted with
 * a code challenge and returns an authorization token, then a code plus its verifier is exchanged
 * for an access token, which can later be refreshed. The session and close-account calls take the
 * bearer token as an explicit header.
 */
package app.network.api

import com.weltera.api.models.ApiAccessToken
import com.weltera.api.models.ApiAuthorizationToken
import com.weltera.api.network.GoogleAuthorizationBody
import com.weltera.api.network.models.users.DeleteAccountFeedback
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    /**
     * With code_challenge_method=S256 fixed, codeChallenge must be the base64url SHA-256 of the
     * verifier later passed to exchangeAuthCode.
     */
    @POST("api/auth/track/google?response_type=code&code_challenge_method=S256")
    @Headers("content-type: application/json")
    suspend fun trackGoogleAuthorization(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Body googleAuthorizationBody: GoogleAuthorizationBody
    ): ApiAuthorizationToken

    /**
     * Per PKCE, client_id and redirect_uri must match those sent when the challenge was posted.
     */
    @POST("api/oauth/token?grant_type=authorization_code&code_challenge_method=S256")
    suspend fun exchangeAuthCode(
        @Query("code") authCode: String,
        @Query("code_verifier") codeVerifier: String,
        @Query("client_id") clientId: String,
        @Query("redirect_uri") redirectUri: String
    ): ApiAccessToken

    @POST("api/oauth/token?grant_type=refresh_token")
    suspend fun refreshAccessToken(
        @Query("client_id") clientId: String,
        @Query("refresh_token") refreshToken: String,
        @Query("redirect_uri") redirectUri: String
    ): ApiAccessToken

    /**
     * The string is sent verbatim as Authorization, so the caller supplies any scheme prefix.
     */
    @DELETE("api/sessions")
    suspend fun deleteSession(@Header("Authorization") bearerToken: String)

    @POST("api/me/close_account/track")
    @Headers("content-type: application/json")
    suspend fun trackCloseAccount(@Header("Authorization") bearerToken: String, @Body closingOptions: DeleteAccountFeedback)
}
