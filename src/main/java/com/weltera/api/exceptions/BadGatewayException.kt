/*
 * Server-side error that ExceptionFactory builds for HTTP status 502.
 */
package com.weltera.api.exceptions

class BadGatewayException(
    innerException: Throwable?,
    message: String?
) : ServerErrorException(
    innerException,
    message
)
