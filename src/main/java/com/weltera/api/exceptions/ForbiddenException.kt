package com.weltera.api.exceptions

/**
 * Built by ExceptionFactory.fromStatusCode when the server answers with status 403.
 */
class ForbiddenException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
