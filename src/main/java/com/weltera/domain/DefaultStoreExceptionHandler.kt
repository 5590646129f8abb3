/*
 * Combines several exception handlers into one that reports whether any of them handled the
 * exception.
 */
package com.weltera.domain

import com.weltera.komposable.exceptions.ExceptionHandler

class DefaultStoreExceptionHandler(
    private val exceptionHandlers: Set<ExceptionHandler>
) : ExceptionHandler {
    /**
     * any stops at the first handler returning true; an empty set yields false.
     */
    override suspend fun handleException(exception: Throwable) =
        exceptionHandlers.any { handler ->
            handler.handleException(exception)
        }
}
