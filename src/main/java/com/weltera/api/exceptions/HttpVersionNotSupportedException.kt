/*
 * Built by ExceptionFactory for status 505, grouped under ClientErrorException.
 */
package com.weltera.api.exceptions

class HttpVersionNotSupportedException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
