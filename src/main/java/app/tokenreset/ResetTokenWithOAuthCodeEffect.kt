/*
 * Exchanges an OAuth authorization code and its verifier for an access token on the IO dispatcher,
 * converts it, and asks the API which user it belongs to. The token is stored only when that user
 * matches the expected one. Every outcome comes back as a TokenResetAction: success, an
 * incorrect-account action carrying the retry action, or a failure wrapping the exception.
 */
package app.tokenreset

import tokens.ApiTokenConverter
import app.api.ApiErrorStorage
import app.api.ApiTokenStorage
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.timeentry2.User
import auth.ApiClient
import domain.values.OptionalText
import kotlinx.coroutines.withContext

class ResetTokenWithOAuthCodeEffect(
    private val apiClient: ApiClient,
    private val apiTokenStorage: ApiTokenStorage,
    private val apiErrorStorage: ApiErrorStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val expectedUser: User,
    private val authCode: String,
    private val codeVerifier: String,
    private val retryAction: TokenResetAction,
) : Effect<TokenResetAction> {
    /**
     * Never returns null, even though the signature allows it.
     */
    override suspend fun execute(): TokenResetAction? = withContext(dispatcherProvider.io) {
        try {
            val token = apiClient.getAccessToken(authCode, codeVerifier)
            val apiToken = ApiTokenConverter.toApiToken(token)
            val apiUser = apiClient.getUser(apiToken)
            // This check runs before setToken, so a token for another account is never saved; the
            // caller gets the retry action back to start over.
            if (apiUser.userId != expectedUser.userId) {
                return@withContext TokenResetAction.IncorrectAccountDetected(retryAction)
            }
            apiTokenStorage.setToken(apiToken)
            // This runs only after the token is saved, so a throwing setToken skips it and ends up
            // as TokenResetFailed.
            apiErrorStorage.handleError(OptionalText.Empty)

            TokenResetAction.TokenResetSuccess
        } catch (e: Exception) {
            TokenResetAction.TokenResetFailed(e)
        }
    }

    /**
     * Holds the shared services so each attempt only supplies its user, code, verifier and retry
     * action.
     */
    class Factory(
        private val apiClient: ApiClient,
        private val apiTokenStorage: ApiTokenStorage,
        private val apiErrorStorage: ApiErrorStorage,
        private val dispatcherProvider: DispatcherProvider,
    ) {
        operator fun invoke(
            expectedUser: User,
            authCode: String,
            codeVerifier: String,
            retryAction: TokenResetAction,
        ) = ResetTokenWithOAuthCodeEffect(
            apiClient = apiClient,
            apiTokenStorage = apiTokenStorage,
            apiErrorStorage = apiErrorStorage,
            dispatcherProvider = dispatcherProvider,
            expectedUser = expectedUser,
            authCode = authCode,
            codeVerifier = codeVerifier,
            retryAction = retryAction,
        )
    }
}
