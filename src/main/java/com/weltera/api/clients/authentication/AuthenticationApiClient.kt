/*
 * Declares the suspending authentication operations a client offers: email and password login and
 * sign-up, API-token checks, password reset, SAML lookup, SSO linking and Google sign-in. The only
 * default body, random sign-up, delegates to signUp.
 */
package com.weltera.api.clients.authentication

import com.weltera.api.models.PullApiUser
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import java.net.URI
import java.util.UUID

interface AuthenticationApiClient {
    suspend fun login(email: Email.Valid, password: Password.Valid): PullApiUser?
    suspend fun signUp(email: Email.Valid, password: Password.Strong): PullApiUser?
    suspend fun signUpWithRandomEmailAndPassword(): PullApiUser? {
        // Fresh UUIDs make every generated email and password distinct per call; each cast throws
        // ClassCastException if from returns another variant.
        return signUp(
            email = Email.from("${UUID.randomUUID()}@signup-client.example") as Email.Valid,
            password = Password.from("${UUID.randomUUID()}123ABC") as Password.Strong
        )
    }
    /**
     * Unlike loginWithApiToken, this may return null.
     */
    suspend fun logged(apiToken: ApiToken.Valid): PullApiUser?
    suspend fun resetPassword(email: Email.Valid): String
    suspend fun getSamlConfig(email: Email.Valid): URI
    suspend fun linkSso(confirmationCode: String)
    suspend fun loginWithApiToken(apiToken: ApiToken.Valid): PullApiUser
    suspend fun authenticateWithGoogle(googleToken: String): PullApiUser

    suspend fun signUpWithGoogle(googleToken: String): PullApiUser
}
