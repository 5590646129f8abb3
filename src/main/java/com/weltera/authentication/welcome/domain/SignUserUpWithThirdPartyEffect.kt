/*
 * Registers a new account from a Google sign-in token on the IO dispatcher, stores the returned
 * API token and reports the outcome as one WelcomeAction. The injected singleton Factory shares
 * the client, storage and dispatcher, and create binds the token for each attempt.
 */
package com.weltera.authentication.welcome.domain

import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.models.validApiTokenOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

internal class SignUserUpWithThirdPartyEffect(
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val token: String
) : Effect<WelcomeAction> {

    override suspend fun execute() = withContext(dispatcherProvider.io) {
        try {
            val user = apiClient.signUpWithGoogle(token)
            // The token is stored only after signUpWithGoogle returns. Any exception from either
            // call becomes AuthenticationFailed, because unlike the login effect there is no
            // ForbiddenException branch here.
            apiTokenStorage.setApiToken(user.validApiTokenOrThrow())
            WelcomeAction.SignUpAuthenticationSucceeded
        } catch (e: Exception) {
            WelcomeAction.AuthenticationFailed(e)
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(token: String) = SignUserUpWithThirdPartyEffect(
            apiClient = apiClient,
            apiTokenStorage = apiTokenStorage,
            dispatcherProvider = dispatcherProvider,
            token = token
        )
    }
}
