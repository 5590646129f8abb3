/*
 * Client error that ExceptionFactory builds for HTTP status 413.
 */
package com.weltera.api.exceptions

class RequestEntityTooLargeException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
