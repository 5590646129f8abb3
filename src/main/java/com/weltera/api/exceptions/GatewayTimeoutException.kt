/*
 * Built by ExceptionFactory for status 504, grouped under ClientErrorException.
 */
package com.weltera.api.exceptions

class GatewayTimeoutException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
