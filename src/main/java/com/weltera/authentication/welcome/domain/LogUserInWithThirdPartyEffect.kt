/*
 * Exchanges a Google sign-in token for a user on the IO dispatcher and turns every outcome into a
 * single WelcomeAction, so execute never throws an Exception to its caller. The injected singleton
 * Factory holds the shared API client, token storage and dispatcher, and create binds the
 * per-attempt linking flag and token into a new effect.
 */
package com.weltera.authentication.welcome.domain

import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.models.validApiTokenOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

internal class LogUserInWithThirdPartyEffect(
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val needsSsoLinking: Boolean,
    private val token: String
) : Effect<WelcomeAction> {

    override suspend fun execute() = withContext(dispatcherProvider.io) {
        try {
            val user = apiClient.authenticateWithGoogle(token)
            // When linking is needed, the user is passed on in LinkSso and no API token is stored,
            // so no session is started here.
            if (needsSsoLinking) {
                return@withContext (WelcomeAction.LinkSso(user))
            }

            // If validApiTokenOrThrow throws, the catch below reports the failure, so success is
            // returned only once a token has been stored.
            apiTokenStorage.setApiToken(user.validApiTokenOrThrow())
            WelcomeAction.LoginAuthenticationSucceeded
        } catch (e: Exception) {
            // A ForbiddenException from either call maps to MustAcceptTerms carrying the same
            // token; every other exception becomes AuthenticationFailed.
            if (e is ForbiddenException)
                WelcomeAction.MustAcceptTerms(token)
            else
                WelcomeAction.AuthenticationFailed(e)
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(needsSsoLinking: Boolean, token: String) = LogUserInWithThirdPartyEffect(
            apiClient = apiClient,
            apiTokenStorage = apiTokenStorage,
            dispatcherProvider = dispatcherProvider,
            needsSsoLinking = needsSsoLinking,
            token = token
        )
    }
}
