/*
 * Sends the password-reset request on the io dispatcher and turns the outcome into an action for
 * the reducer. The returned message becomes PasswordResetEmailSent, and any thrown Exception
 * becomes PasswordResetEmailFailed. The Factory holds the injected client and dispatcher and binds
 * a fresh validated email for each send tap.
 */
package com.weltera.authentication.passwordreset.domain

import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.Email
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Requiring Email.Valid means only a validated address can reach the API call.
 */
class SendPasswordResetEmailEffect(
    private val authenticationApiClient: AuthenticationApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val email: Email.Valid
) : Effect<PasswordResetAction> {
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            try {
                val message = authenticationApiClient.resetPassword(email)
                PasswordResetAction.PasswordResetEmailSent(message)
            } catch (e: Exception) {
                PasswordResetAction.PasswordResetEmailFailed(e)
            }
        }

    @Singleton
    class Factory @Inject constructor(
        private val authenticationApiClient: AuthenticationApiClient,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(email: Email.Valid) =
            SendPasswordResetEmailEffect(
                authenticationApiClient,
                dispatcherProvider,
                email
            )
    }
}
