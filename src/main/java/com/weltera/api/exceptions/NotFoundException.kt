/*
 * Client error that ExceptionFactory builds for HTTP status 404.
 */
package com.weltera.api.exceptions

class NotFoundException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
