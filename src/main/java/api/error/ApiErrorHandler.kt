/*
 * Wraps API calls so that failures reach callers as the app's own exception types, and refreshes a
 * nearly expired token before a call runs. Calls go through handleIfThrows: unless checkLoggedOut
 * is set, it first refreshes the token under a mutex, then runs the block. Any exception goes to
 * handledException, which maps network and HTTP errors through mapHttpException and records
 * deprecation or unauthorized results in the error storage. checkIfLoggedOut checks the stored
 * token again to decide whether a 403 means the session has ended.
 */
package api.error

import app.api.ApiErrorStorage
import app.api.ApiTokenStorage
import app.api.awaitToken
import app.network.api.AuthApi
import auth.AuthGateway
import com.weltera.api.exceptions.ApiDeprecatedException
import com.weltera.api.exceptions.ApiException
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.ClientDeprecatedException
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.exceptions.TooManyRequestsException
import com.weltera.api.exceptions.UnauthorizedCalendarException
import com.weltera.api.exceptions.UnauthorizedException
import coroutines.CoroutineBuilders
import domain.values.OptionalText
import domain.values.TogglAuthToken
import kotlinx.coroutines.sync.Mutex
import mappers.ApiTokenConverter

class ApiErrorHandler(
    private val apiErrorStorage: ApiErrorStorage,
    private val apiTokenStorage: ApiTokenStorage,
    private val tokenValidityApiClient: AuthGateway,
    private val togglAuthApi: AuthApi,
    private val sharedAuthClientId: String,
    private val sharedAuthRedirectUri: String
) {
    /**
     * Serializes refreshTokenIfExpired so that concurrent callers do not each refresh at once; a
     * waiting caller then reads the token again from storage.
     */
    private val tokenRefreshMutex = Mutex()

    suspend fun <T> handleIfThrows(
        block: suspend () -> T,
        checkLoggedOut: Boolean = false,
        skipRefresh: Boolean = false,
        onFailure: suspend (Exception) -> Unit = {}
    ): T {
        // Callers that pass checkLoggedOut skip the early refresh entirely.
        if (!checkLoggedOut) {
            try {
                refreshTokenIfExpired()
            } catch (e: Exception) {
                // Refresh failures are mapped with checkLoggedOut set to true, so a 401 or 403
                // from the refresh step never becomes UnauthorizedException and goes to the
                // status-code factory instead.
                val handledException = handledException(
                    exception = e,
                    checkLoggedOut = true,
                    skipRefresh = false
                )
                // onFailure sees the mapped exception, not the raw one, and runs before it is
                // rethrown.
                onFailure(handledException)
                throw handledException
            }
        }

        return try {
            block()
        } catch (e: Exception) {
            val handledException = handledException(
                exception = e,
                checkLoggedOut = checkLoggedOut,
                skipRefresh = skipRefresh
            )
            onFailure(handledException)
            throw handledException
        }
    }

    /**
     * Returns true when no token is stored or when validation fails with HTTP 403. Any other
     * failure, network errors included, returns false, while a 429 is rethrown as
     * TooManyRequestsException.
     */
    suspend fun checkIfLoggedOut(): Boolean {
        return try {
            when (val token = apiTokenStorage.awaitToken()) {
                is TogglAuthToken -> tokenValidityApiClient.signInWithToken(token.accessToken)
                is OptionalText.Value -> tokenValidityApiClient.signInWithCredential(token)
                is OptionalText.Empty -> return true
            }
            // Reached only when the sign-in call returns without throwing.
            false
        } catch (exception: Exception) {
            when {
                exception is retrofit2.HttpException && exception.code() == 429 ->
                    throw TooManyRequestsException(
                        originalException = exception,
                        message = exception.response()?.errorBody()?.string()
                    )
                exception is retrofit2.HttpException &&
                    exception.code() == 403 -> true
                else -> false
            }
        }
    }

    suspend fun handledException(
        exception: Exception,
        checkLoggedOut: Boolean,
        skipRefresh: Boolean
    ): Exception {
        // UnknownHostException is a subclass of IOException, so it must be checked first or being
        // offline would be reported as a timeout. Exceptions that are neither IO nor HTTP errors
        // are returned unchanged.
        if (exception is java.net.UnknownHostException) return OfflineException(exception)
        if (exception is java.io.IOException) return CallTimeoutException(exception)
        if (exception !is retrofit2.HttpException) return exception

        val handledException = mapHttpException(exception, checkLoggedOut, skipRefresh)

        // Record deprecation and unauthorized errors in the error storage
        CoroutineBuilders.runInCoroutineScope {
            when(handledException) {
                is ApiDeprecatedException -> apiErrorStorage.setApiOutdated()
                is ClientDeprecatedException -> apiErrorStorage.setClientOutdated()
                is UnauthorizedException -> {
                    // The token is fetched inside the scope because awaitToken suspends.
                    val token = apiTokenStorage.awaitToken()
                    apiErrorStorage.handleError(token)
                }
            }
        }

        return handledException
    }

    /**
     * Trades the stored refresh token for a new token, which is saved before it is returned, so
     * later getToken calls see it.
     */
    suspend fun refreshAccessToken(token: TogglAuthToken) =
        ApiTokenConverter.convert(
            togglAuthApi.refreshAccessToken(
                togglClientId = sharedAuthClientId,
                accessToken = token.refreshToken,
                redirectUri = sharedAuthRedirectUri
            )
        ).also { apiTokenStorage.setToken(it) }

    suspend fun refreshTokenIfExpired() {
        tokenRefreshMutex.lock(null)
        try {
            val token = apiTokenStorage.getToken()
            // Refresh tokens that expire within the next ten minutes
            val refreshThreshold =
                java.time.OffsetDateTime.now().plusMinutes(10)

            // Example: a token that expires in 5 minutes is before now plus 10 and is refreshed,
            // while one that expires in 15 minutes is left alone. A null token skips the refresh.
            if (token != null && token.expiresAt.isBefore(refreshThreshold.toInstant())) {
                refreshAccessToken(token)
            }
        } finally {
            // The finally block releases the lock even when the refresh throws, so later callers
            // are not blocked.
            tokenRefreshMutex.unlock(null)
        }
    }

    suspend fun mapHttpException(
        exception: retrofit2.HttpException,
        checkLoggedOut: Boolean,
        skipRefresh: Boolean
    ): Exception {
        return when {
            // skipRefresh comes first: with it set, a 401 becomes UnauthorizedCalendarException
            // whatever checkLoggedOut is.
            skipRefresh && exception.code() == 401 ->
                UnauthorizedCalendarException(originalException = exception)

            // A 403 only counts as unauthorized when the stored token is found to be logged out
            !checkLoggedOut && when (exception.code()) {
                401 -> true
                // This makes a network call and can throw TooManyRequestsException, which then
                // escapes mapHttpException.
                403 -> checkIfLoggedOut()
                else -> false
            } -> UnauthorizedException(
                originalException = exception,
                message = exception.response()?.errorBody()?.string()
            )

            else -> {
                val statusCode = exception.code()
                val errorBody = exception.response()?.errorBody()?.string()

                val headers = exception.response()?.headers()
                // The header is read only when the response has headers, and its converted value
                // is passed on as errorCode.
                val remainingAttempts =
                    if (headers != null && headers.size() != 0) {
                        headers.get("X-Remaining-Login-Attempts")
                            ?.let { si.o_2.j(it) }
                    } else null

                ApiException.ExceptionFactory.fromStatusCode(
                    statusCode = statusCode,
                    errorMessage = errorBody,
                    originalException = exception,
                    errorCode = remainingAttempts
                )
            }
        }
    }
}
