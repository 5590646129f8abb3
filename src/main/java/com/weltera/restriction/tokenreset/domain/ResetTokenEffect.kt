/*
 * Re-authenticates with a valid email and password on the IO dispatcher and stores the new token.
 * It then clears a stored permanent-unauthorized flag if one is set, and reports the outcome as a
 * TokenResetAction. Factory holds the injected dependencies and builds one effect per set of
 * credentials.
 */
package com.weltera.restriction.tokenreset.domain

import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.models.validApiTokenOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class ResetTokenEffect(
    private val email: Email.Valid,
    private val password: Password.Valid,
    private val apiClient: AuthenticationApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val apiErrorStorage: ApiErrorStorage,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TokenResetAction> {
    /**
     * Returns TokenResetSuccess or TokenResetFailed. Exceptions from login, token validation and
     * either storage call all end up as TokenResetFailed instead of propagating.
     */
    override suspend fun execute(): TokenResetAction =
        withContext(dispatcherProvider.io) {
            try {
                val validApiToken =
                    apiClient.login(email, password).validApiTokenOrThrow()

                // The token is stored before the lock check. So if a later step throws, the new
                // token stays saved even though the result is TokenResetFailed.
                apiTokenStorage.setApiToken(validApiToken)

                // Only the first emission is read. If the flow ends without emitting, the lock
                // check is skipped and the reset still counts as a success.
                val isForeverBlocked =
                    apiErrorStorage.isUnauthorized(validApiToken.toString()).firstOrNull() ?: return@withContext TokenResetAction.TokenResetSuccess
                if (isForeverBlocked)
                    apiErrorStorage.setUnauthorizedAccess("") // clear the forever lock on api requests

                return@withContext TokenResetAction.TokenResetSuccess
            } catch (e: Exception) {
                return@withContext TokenResetAction.TokenResetFailed(e)
            }
        }

    /**
     * One instance serves all resets. The credentials are not kept here and are passed to each
     * create call.
     */
    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val apiErrorStorage: ApiErrorStorage,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(email: Email.Valid, password: Password.Valid): ResetTokenEffect =
            ResetTokenEffect(
                email,
                password,
                apiClient,
                apiTokenStorage,
                apiErrorStorage,
                dispatcherProvider
            )
    }
}
