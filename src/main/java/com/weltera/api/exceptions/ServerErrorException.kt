/*
 * Base for server errors, extended by the exceptions for statuses 500, 501 and 502.
 */
package com.weltera.api.exceptions

abstract class ServerErrorException(
    innerException: Throwable?,
    message: String?
) : ApiException(
    innerException,
    message
)
