/*
 * Logs a user in with an API token obtained through SSO, stores the token from the server's reply,
 * and reports the outcome as an SsoAction. The work runs on the IO dispatcher. The nested
 * singleton Factory holds the injected client, token storage and dispatcher provider, so each
 * effect needs only the token.
 */
package com.weltera.authentication.sso.domain

import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.models.validApiTokenOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.ApiToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class LogUserInWithAuthTokenEffect(
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val apiToken: ApiToken.Valid
) : Effect<SsoAction> {
    override suspend fun execute(): SsoAction =
        withContext(dispatcherProvider.io) {
            try {
                val pullApiUser = apiClient.loginWithApiToken(apiToken)
                // The token is stored only after validApiTokenOrThrow succeeds. A failure there,
                // in the login call or in storage jumps to the catch, which returns
                // AuthenticationFailed instead of throwing.
                apiTokenStorage.setApiToken(pullApiUser.validApiTokenOrThrow())
                SsoAction.AuthenticationSucceeded
            } catch (exception: Exception) {
                SsoAction.AuthenticationFailed(exception)
            }
        }

    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(apiToken: ApiToken.Valid): LogUserInWithAuthTokenEffect = LogUserInWithAuthTokenEffect(
            apiClient,
            apiTokenStorage,
            dispatcherProvider,
            apiToken
        )
    }
}
