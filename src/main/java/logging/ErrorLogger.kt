/*
 * Logs a caught throwable at error level through every Timber tree that is planted.
 */
package logging

import timber.log.Timber

/**
 * Reports a caught error to the log trees.
 */
object ErrorLogger {
    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }
}
