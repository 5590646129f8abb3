/*
 * Returning false makes the store rethrow the exception it was given.
 */
package com.weltera.komposable.exceptions

/**
 * Returns true when it has handled the exception, so the store goes on running.
 */
fun interface ExceptionHandler {
    suspend fun handleException(exception: Throwable): Boolean
}
