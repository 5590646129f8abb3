package com.weltera.api.exceptions

/**
 * Built by ExceptionFactory.fromStatusCode when the server answers with status 403. errorCode is
 * the number the server sends with a refused log-in (its remaining log-in attempts), null when it
 * sends none.
 */
class ForbiddenException(
    innerException: Throwable?,
    message: String?,
    val errorCode: Int? = null
) : ClientErrorException(
    innerException,
    message
)
