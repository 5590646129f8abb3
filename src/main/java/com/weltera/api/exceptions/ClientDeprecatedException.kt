/*
 * Client error that ExceptionFactory builds for HTTP status 418.
 */
package com.weltera.api.exceptions

class ClientDeprecatedException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
