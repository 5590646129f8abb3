/*
 * Shared base of the ApiException subtypes grouped as client errors.
 */
package com.weltera.api.exceptions

abstract class ClientErrorException(
    innerException: Throwable?,
    message: String?
) : ApiException(
    innerException,
    message
)
