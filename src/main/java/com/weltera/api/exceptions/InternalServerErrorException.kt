/*
 * Server-side error that ExceptionFactory builds for HTTP status 500.
 */
package com.weltera.api.exceptions

class InternalServerErrorException(
    innerException: Throwable?,
    message: String?
) : ServerErrorException(
    innerException,
    message
)
