/*
 * Root of the API error exceptions, plus a factory that turns an HTTP status code and an optional
 * server message into a specific exception. Callers hand the status, message and cause to
 * ExceptionFactory.fromStatusCode. It picks a subtype and fills in a fixed default text when the
 * server sent no message.
 */
package com.weltera.api.exceptions

/**
 * Only the cause reaches Exception, so the server text lives in errorMessage. Read errorMessage
 * rather than message, which holds the cause's text or null.
 */
abstract class ApiException(
    innerException: Throwable?,
    val errorMessage: String?
) : Exception(
    innerException
) {
    companion object {
        /**
         * Zero has no branch in fromStatusCode, so passing it yields UnknownApiErrorException.
         */
        const val NO_STATUS_CODE = 0
    }

    object ExceptionFactory {
        /**
         * Returns Exception rather than ApiException because the 400 email case yields
         * EmailIsAlreadyUsedException, which extends Exception directly. errorCode reaches only
         * the 403 branch.
         */
        fun fromStatusCode(
            statusCode: Int,
            message: String?,
            cause: Throwable?,
            errorCode: Int? = null
        ): Exception {
            // Each branch swaps a null message for a fixed fallback, except 401 and 429, whose
            // classes supply their own default.
            return when (statusCode) {
                400 ->
                    if (message?.contains("user with this email already exists", true) == true) {
                        EmailIsAlreadyUsedException(cause)
                    } else {
                        BadRequestException(
                            cause,
                            message ?: "The data is not valid or acceptable."
                        )
                    }
                401 ->
                    UnauthorizedException(cause, message)
                402 ->
                    PaymentRequiredException(cause, message ?: "Payment is required for this request.")
                403 ->
                    ForbiddenException(cause, message ?: "User cannot perform this request.", errorCode)
                404 ->
                    NotFoundException(cause, message ?: "The resource was not found.")
                409 ->
                    MergeAccountException(
                        cause,
                        message
                            ?: "UserYou’ve got a merge conflict. You need to login from the web to resolve it. CLICK HERE to do it"
                    )
                413 ->
                    RequestEntityTooLargeException(
                        cause,
                        message ?: "The payload is too large, split it into batches."
                    )
                429 ->
                    TooManyRequestsException(cause, message)
                500 ->
                    InternalServerErrorException(cause, message ?: "Internal server error.")
                501 ->
                    NotImplementedException(cause, message ?: "This feature is not implemented.")
                502 ->
                    BadGatewayException(cause, message ?: "Bad gateway.")
                503 ->
                    ServiceUnavailableException(cause, message ?: "Service unavailable.")
                504 ->
                    GatewayTimeoutException(cause, message ?: "Gateway timeout.")
                505 ->
                    HttpVersionNotSupportedException(cause, message ?: "HTTP version is not supported.")
                // Branch order does not matter because each status is a distinct constant, so 418
                // and 410 match wherever they sit.
                418 ->
                    ClientDeprecatedException(
                        cause,
                        message ?: "This version of client application is deprecated and must be updated to an up-to-date version."
                    )
                410 ->
                    ApiDeprecatedException(
                        cause,
                        message ?: "This version of API is deprecated and the client must be updated to an up-to-date version."
                    )
                else ->
                    UnknownApiErrorException(
                        cause,
                        message ?: "The server responded with an unexpected HTTP status code."
                    )
            }
        }
    }
}
