/*
 * Client error that ExceptionFactory builds for HTTP status 410.
 */
package com.weltera.api.exceptions

class ApiDeprecatedException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
