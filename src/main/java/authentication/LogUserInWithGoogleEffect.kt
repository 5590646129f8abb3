/*
 * Sends the Google login request on the IO dispatcher and turns its outcome into one of four
 * caller-supplied actions. The Factory holds the API client and dispatcher, so callers only pass
 * the token, password, terms flag and callbacks. A successful call returns the authorization code
 * through onSuccess. A bad request whose message contains require_terms returns onTermsRequired
 * with the original Google token. Merge conflicts and all other exceptions go to their own
 * callbacks.
 */
package authentication

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import auth.ApiClient
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.MergeAccountException
import kotlinx.coroutines.withContext

internal class LogUserInWithGoogleEffect<Action>(
    private val apiClient: ApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val token: String,
    private val password: String?,
    private val termsAccepted: Boolean,
    private val onTermsRequired: (String) -> Action,
    private val onSuccess: (String) -> Action,
    private val onMergeError: (Exception) -> Action,
    private val onError: (Exception) -> Action,
) : Effect<Action> {

    override suspend fun execute(): Action = withContext(dispatcherProvider.io) {
        // execute never throws for an Exception; every failure becomes an action. The specific
        // catch clauses must stay above the general Exception clause, or merge and terms cases
        // would fall through to onError.
        try {
            val apiToken = apiClient.loginWithGoogle(token, password, termsAccepted)
            onSuccess(apiToken.authorizationCode)
        } catch (badRequestException: BadRequestException) {
            // The server reports missing terms acceptance as a bad request
            if (badRequestException.message.contains("require_terms")) {
                onTermsRequired(token)
            } else {
                onError(badRequestException)
            }
        } catch (mergeAccountException: MergeAccountException) {
            onMergeError(mergeAccountException)
        } catch (exception: Exception) {
            onError(exception)
        }
    }

    internal class Factory(private val apiClient: ApiClient, private val dispatcherProvider: DispatcherProvider) {
        internal fun <Action> create(
            token: String,
            password: String?,
            termsAccepted: Boolean,
            onTermsRequired: (String) -> Action,
            onSuccess: (String) -> Action,
            onMergeError: (Exception) -> Action,
            onError: (Exception) -> Action,
        ) = LogUserInWithGoogleEffect(
            apiClient,
            dispatcherProvider,
            token,
            password,
            termsAccepted,
            onTermsRequired,
            onSuccess,
            onMergeError,
            onError
        )
    }
}
