/*
 * Built by ExceptionFactory for status 503, grouped under ClientErrorException.
 */
package com.weltera.api.exceptions

class ServiceUnavailableException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
