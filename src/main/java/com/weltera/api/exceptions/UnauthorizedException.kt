/*
 * Built for status 401, and a null server message becomes a fixed prompt to log in again.
 */
package com.weltera.api.exceptions

class UnauthorizedException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message ?: "User is not authorized to make this request and must enter login again."
)
