/*
 * Runs an API call and, if it throws, maps the exception to the app's exception types and rethrows
 * it. Network errors become OfflineException or CallTimeoutException. HTTP errors are mapped by
 * status code and request kind, and deprecation and unauthorized results are then written to
 * ApiErrorStorage. An ordinary 403 triggers a server check of the stored token to decide whether
 * it means logged out.
 */
package com.weltera.api.clients

import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.exceptions.ApiDeprecatedException
import com.weltera.api.exceptions.ApiException
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.ClientDeprecatedException
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.exceptions.TooManyRequestsException
import com.weltera.api.exceptions.UnauthorizedCalendarException
import com.weltera.api.exceptions.UnauthorizedException
import com.weltera.models.validation.ApiToken
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

class ApiErrorHandler(
    internal val apiErrorStorage: ApiErrorStorage,
    internal val apiTokenStorage: ApiTokenStorage,
    private val authenticationApiClient: AuthenticationApiClient
) {

    /**
     * Forwards to the main overload, taking the call last so it can be a trailing lambda.
     */
    suspend fun <T> handleIfThrows(
        isAuthRequest: Boolean = false,
        isCalendarIntegrationRequest: Boolean = false,
        fn: suspend () -> T
    ) = handleIfThrows(fn, isAuthRequest, isCalendarIntegrationRequest)

    suspend fun <T> handleIfThrows(
        fn: suspend () -> T,
        isAuthRequest: Boolean = false,
        isCalendarIntegrationRequest: Boolean = false,
        customHandler: suspend (Exception) -> Unit = {}
    ): T {
        return try {
            fn()
        } catch (e: Exception) {
            val exception = handledException(e, isAuthRequest, isCalendarIntegrationRequest)
            customHandler(exception)
            throw exception
        }
    }

    /**
     * UnknownHostException must come before IOException, its superclass, or being offline would be
     * reported as a timeout.
     */
    private suspend fun handledException(
        exception: Exception,
        isAuthRequest: Boolean,
        isCalendarIntegrationRequest: Boolean
    ): Exception = when (exception) {
        is UnknownHostException -> OfflineException(exception)
        is IOException -> CallTimeoutException(exception)
        is HttpException -> toApiException(exception, isAuthRequest, isCalendarIntegrationRequest).persistIfNeeded()
        else -> exception
    }

    /**
     * Order matters: a calendar 401 is matched first, so it never reaches isLoggedOut and never
     * marks the token unauthorized.
     */
    private suspend fun toApiException(
        e: HttpException,
        isAuthRequest: Boolean,
        isCalendarIntegrationRequest: Boolean
    ): Exception = when {
        isCalendarIntegrationRequest && e.code() == 401 -> UnauthorizedCalendarException(e)
        // A refused log-in tells its remaining attempts in a header.
        isAuthRequest -> ApiException.ExceptionFactory.fromStatusCode(
            e.code(),
            e.getLocalizedErrorMessage(),
            e,
            e.response()?.headers()?.get("X-Remaining-Login-Attempts")?.toIntOrNull()
        )
        isLoggedOut(e) -> UnauthorizedException(e, e.getLocalizedErrorMessage())
        else -> ApiException.ExceptionFactory.fromStatusCode(e.code(), e.getLocalizedErrorMessage(), e)
    }

    private suspend fun isLoggedOut(e: HttpException) = when {
        e.code() == 401 -> true
        // A 403 may be a permission refusal rather than an expired session, so it is checked with
        // the server.
        e.code() == 403 -> checkIfLoggedOut()
        else -> false
    }

    private fun Exception.persistIfNeeded(): Exception {
        // runBlocking lets this non-suspending extension call the suspend setters, and it blocks
        // until they finish.
        runBlocking {
            when (this@persistIfNeeded) {
                is ApiDeprecatedException -> apiErrorStorage.setApiOutdated()
                is ClientDeprecatedException -> apiErrorStorage.setClientOutdated()
                is UnauthorizedException -> {
                    val apiToken = apiTokenStorage.getApiToken().toString()
                    apiErrorStorage.setUnauthorizedAccess(apiToken)
                }
            }
        }

        return this
    }

    // A 403 only counts as logged out when the stored token itself is rejected by the server.
    private suspend fun checkIfLoggedOut(): Boolean {
        // A token that is not ApiToken.Valid counts as logged out without a server call.
        val apiToken = apiTokenStorage.getApiToken() as? ApiToken.Valid ?: return true

        return try {
            authenticationApiClient.logged(apiToken)
            false
        } catch (e: Exception) {
            when {
                // This is thrown from inside the catch block of handleIfThrows, so it replaces the
                // original error and skips customHandler.
                e is HttpException && e.code() == 429 -> throw TooManyRequestsException(e, e.getLocalizedErrorMessage())
                // Only a 403 here confirms logout; other failures, such as a timeout, leave a
                // generic API error.
                e is HttpException && e.code() == 403 -> true
                else -> false
            }
        }
    }

    /**
     * Reads the whole error body as text, or gives null when there is no response or body.
     */
    private fun HttpException.getLocalizedErrorMessage(): String? = this
        .response()
        ?.errorBody()
        ?.string()
}
