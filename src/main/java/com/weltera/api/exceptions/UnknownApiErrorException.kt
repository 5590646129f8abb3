/*
 * Direct ApiException subtype for any status that fromStatusCode has no branch for.
 */
package com.weltera.api.exceptions

class UnknownApiErrorException(
    innerException: Throwable?,
    message: String?
) : ApiException(
    innerException,
    message
)
