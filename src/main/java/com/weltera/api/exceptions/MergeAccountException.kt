/*
 * Client error that ExceptionFactory builds for HTTP status 409.
 */
package com.weltera.api.exceptions

class MergeAccountException(
    innerException: Throwable?,
    message: String?
) : ClientErrorException(
    innerException,
    message
)
