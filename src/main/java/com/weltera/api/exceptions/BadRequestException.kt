/*
 * Client error for status 400 when the email-in-use text is absent.
 */
package com.weltera.api.exceptions

class BadRequestException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
