/*
 * Client error that ExceptionFactory builds for HTTP status 402.
 */
package com.weltera.api.exceptions

class PaymentRequiredException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
