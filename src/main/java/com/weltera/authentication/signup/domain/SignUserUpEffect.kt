/*
 * One-shot sign-up request. execute calls the authentication API on the IO dispatcher and stores
 * the returned user's validated API token. It then reports AuthenticationSucceeded, or
 * AuthenticationFailed with whatever Exception was thrown along the way. The nested Factory holds
 * the shared dependencies, so the reducer supplies only the credentials, which the types require
 * to be a valid email and a strong password.
 */
package com.weltera.authentication.signup.domain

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

/**
 * Performs one sign-up for the given validated credentials and turns the outcome into a
 * SignUpAction instead of letting it escape.
 */
class SignUserUpEffect(
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val email: Email.Valid,
    private val password: Password.Strong
) : Effect<SignUpAction> {

    /**
     * withContext runs the network and storage work on the IO dispatcher and returns the resulting
     * action to the caller.
     */
    override suspend fun execute(): SignUpAction =
        withContext(dispatcherProvider.io) {
            try {
                // An exception from signUp, from validApiTokenOrThrow or from setApiToken ends in
                // the catch below.
                val user = apiClient.signUp(email, password)
                // The token is stored only after it passes validation; on a missing or invalid
                // token nothing is written.
                apiTokenStorage.setApiToken(user.validApiTokenOrThrow())
                // Success carries no user; the reducer responds only by moving the back stack to
                // sync.
                SignUpAction.AuthenticationSucceeded
            } catch (exception: Exception) {
                // The exception is passed on unchanged for the reducer to keep in user.
                SignUpAction.AuthenticationFailed(exception)
            }
        }

    /**
     * Singleton, so every effect it creates shares the same client, token storage and dispatcher
     * provider.
     */
    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(email: Email.Valid, password: Password.Strong) =
            SignUserUpEffect(apiClient, apiTokenStorage, dispatcherProvider, email, password)
    }
}
