/*
 * Built for status 429, and it replaces a null message with its own fixed text.
 */
package com.weltera.api.exceptions

class TooManyRequestsException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message ?: "The rate limiting does not work properly, fix it."
)
