/*
 * Looks up an SSO URL for a validated email on the IO dispatcher and turns the result into an
 * SsoAction. The nested singleton Factory holds the injected API client and dispatcher provider,
 * so callers pass only the email for each lookup.
 */
package com.weltera.authentication.sso.domain

import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.Email
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class GetSsoUrlEffect(
    private val apiClient: AuthenticationApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val email: Email.Valid
) : Effect<SsoAction> {
    override suspend fun execute(): SsoAction =
        withContext(dispatcherProvider.io) {
            // Any exception from the lookup becomes AuthenticationFailed rather than being thrown,
            // so execute returns an action in every case.
            try {
                val ssoUrl = apiClient.getSamlConfig(email)
                SsoAction.AuthenticateWithSso(ssoUrl)
            } catch (exception: Exception) {
                SsoAction.AuthenticationFailed(exception)
            }
        }

    @Singleton
    class Factory @Inject constructor(
        private val apiClient: AuthenticationApiClient,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(email: Email.Valid): GetSsoUrlEffect = GetSsoUrlEffect(
            apiClient,
            dispatcherProvider,
            email
        )
    }
}
