/*
 * Server-side error that ExceptionFactory builds for HTTP status 501.
 */
package com.weltera.api.exceptions

class NotImplementedException(
    innerException: Throwable?,
    message: String?
) : ServerErrorException(
    innerException,
    message
)
