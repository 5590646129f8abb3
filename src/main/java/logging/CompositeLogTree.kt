/*
 * Timber tree that forwards every log message to a CompositeLogger, prefixed with its tag when
 * present. It also passes error-priority throwables on as exceptions.
 */
package logging

import android.util.Log
import logging2.CompositeLogger
import timber.log.Timber

class CompositeLogTree(private val compositeLoggerService: CompositeLogger) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        @Suppress("NAME_SHADOWING")
        val message: String = tag?.let { "$it: $message" } ?: message
        compositeLoggerService.log(message)
        if (priority == Log.ERROR && t != null)
            compositeLoggerService.logException(t)
    }
}
