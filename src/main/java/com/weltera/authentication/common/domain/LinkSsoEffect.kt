/*
 * Links SSO through the authentication API on the IO dispatcher and turns the outcome into a
 * SetSsoLinkResultMessage action with user-facing text. Factory holds the shared messages,
 * dispatcher and client, so each caller supplies only a confirmation code. A caught Exception
 * becomes an action as well instead of propagating.
 */
package com.weltera.authentication.common.domain

import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.exceptions.BadSsoEmailException
import com.weltera.api.exceptions.InvalidConfirmationCodeException
import com.weltera.api.exceptions.OfflineException
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class LinkSsoEffect(
    private val outcomeMessages: OutcomeMessages,
    private val dispatcherProvider: DispatcherProvider,
    private val authenticationApiClient: AuthenticationApiClient,
    private val confirmationCode: String
) : Effect<AuthenticationAction> {

    override suspend fun execute(): AuthenticationAction {
        return withContext(dispatcherProvider.io) {
            try {
                authenticationApiClient.linkSso(confirmationCode)
                AuthenticationAction.SetSsoLinkResultMessage(
                    ssoResultMessage = outcomeMessages.linkSucceeded
                )
            } catch (e: Exception) {
                // Known API exceptions get their own message. Any other exception, such as an
                // unexpected runtime error, falls back to genericSsoError.
                val message = when (e) {
                    is InvalidConfirmationCodeException -> outcomeMessages.invalidConfirmationCodeError
                    is BadSsoEmailException -> outcomeMessages.badSsoEmailError
                    is OfflineException -> outcomeMessages.offline
                    else -> outcomeMessages.genericSsoError
                }
                AuthenticationAction.SetSsoLinkResultMessage(
                    ssoResultMessage = message
                )
            }
        }
    }

    /**
     * These are the texts execute picks from for each outcome, injected once into Factory and
     * shared by every effect it creates.
     */
    data class OutcomeMessages(
        val linkSucceeded: String,
        val invalidConfirmationCodeError: String,
        val badSsoEmailError: String,
        val genericSsoError: String,
        val offline: String
    )

    @Singleton
    class Factory @Inject constructor(
        private val outcomeMessages: OutcomeMessages,
        private val dispatcherProvider: DispatcherProvider,
        private val authenticationApiClient: AuthenticationApiClient
    ) {
        /**
         * Each call builds a fresh effect bound to one code, so the effect carries no state
         * between links.
         */
        fun create(confirmationCode: String) =
            LinkSsoEffect(outcomeMessages, dispatcherProvider, authenticationApiClient, confirmationCode)
    }
}
