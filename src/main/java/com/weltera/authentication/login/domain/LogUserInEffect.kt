/*
 * Logs a user in on the IO dispatcher and turns the outcome into a LoginAction. The singleton
 * Factory holds the shared client, token storage and dispatcher, and binds them to one validated
 * email and password per effect. execute calls login, checks the returned token, stores it and
 * reports success, or reports failure.
 */
package com.weltera.authentication.login.domain

import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.models.validApiTokenOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

internal class LogUserInEffect(
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val email: Email.Valid,
    private val password: Password.Valid
) : Effect<LoginAction> {

    override suspend fun execute(): LoginAction =
        withContext(dispatcherProvider.io) {
            return@withContext try {
                val user = apiClient.login(email, password)
                val token = user.validApiTokenOrThrow()
                // The token is stored only after it passes validation, so a failed check leaves
                // storage untouched.
                apiTokenStorage.setApiToken(token)
                LoginAction.AuthenticationSucceeded
            } catch (exception: Exception) {
                LoginAction.AuthenticationFailed(exception)
            }
        }

    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(email: Email.Valid, password: Password.Valid) = LogUserInEffect(apiClient, apiTokenStorage, dispatcherProvider, email, password)
    }
}
