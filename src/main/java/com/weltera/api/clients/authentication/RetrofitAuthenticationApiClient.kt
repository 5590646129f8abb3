/*
 * Turns each authentication call into one request on AuthenticationApi, building either a Basic
 * credential header or a JSON body from values that are already validated and returning what the
 * API returns. Sign-up bodies carry the device's default time zone id, and every call that uses
 * the API token builds its header through basicAuthHeader.
 */
package com.weltera.api.clients.authentication

import com.weltera.api.models.PullApiUser
import com.weltera.api.network.AuthenticationApi
import com.weltera.api.network.GoogleSignUpBody
import com.weltera.api.network.ResetPasswordBody
import com.weltera.api.network.SignUpBody
import com.weltera.api.network.SsoLinkParameters
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import java.net.URI
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Credentials

/**
 * Calls the authentication endpoints directly. Credentials travel as Basic authorization:
 * email and password, or the API token with the password "api_token".
 */
@Singleton
class RetrofitAuthenticationApiClient @Inject internal constructor(
    private val authenticationApi: AuthenticationApi
) : AuthenticationApiClient {

    override suspend fun login(email: Email.Valid, password: Password.Valid): PullApiUser =
        authenticationApi.login(Credentials.basic(email.value, password.password))

    /**
     * Only a Password.Strong is accepted here, while login takes any Password.Valid; the time zone
     * id comes from the JVM default, not from the account.
     */
    override suspend fun signUp(email: Email.Valid, password: Password.Strong): PullApiUser =
        authenticationApi.signUp(SignUpBody(email.value, password.password, TimeZone.getDefault().id))

    /**
     * This sends the same header as loginWithApiToken, but to the logged endpoint instead of
     * login.
     */
    override suspend fun logged(apiToken: ApiToken.Valid): PullApiUser =
        authenticationApi.logged(apiToken.basicAuthHeader())

    override suspend fun resetPassword(email: Email.Valid): String =
        authenticationApi.resetPassword(ResetPasswordBody(email.value))

    /**
     * Only the ssoUrl of the SAML configuration response is kept; the rest of the response is
     * dropped.
     */
    override suspend fun getSamlConfig(email: Email.Valid): URI =
        authenticationApi.getSamlConfig(email.value).ssoUrl

    override suspend fun linkSso(confirmationCode: String) =
        authenticationApi.enableSso(SsoLinkParameters(confirmationCode))

    override suspend fun loginWithApiToken(apiToken: ApiToken.Valid): PullApiUser =
        authenticationApi.login(apiToken.basicAuthHeader())

    /**
     * The Google token takes the user-name slot of the Basic header, and the fixed text
     * google_access_token is the password.
     */
    override suspend fun authenticateWithGoogle(googleToken: String): PullApiUser =
        authenticationApi.authenticateWithGoogle(Credentials.basic(googleToken, "google_access_token"))

    override suspend fun signUpWithGoogle(googleToken: String): PullApiUser =
        authenticationApi.signUpWithGoogle(GoogleSignUpBody(googleToken, TimeZone.getDefault().id))

    /**
     * The token's toString() becomes the user name, so the header carries whatever that call
     * returns.
     */
    private fun ApiToken.Valid.basicAuthHeader() = Credentials.basic(toString(), "api_token")
}
