/*
 * Sends each logging call to every injected LoggerService, so one logger reaches all registered
 * backends.
 */
package com.weltera.common.feature.services.log

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositeLoggerService @Inject constructor(private val loggerServices: Set<@JvmSuppressWildcards LoggerService>) : LoggerService {

    override fun recordException(throwable: Throwable) {
        // An exception thrown by one logger skips the loggers after it in the set.
        loggerServices.forEach { it.recordException(throwable) }
    }

    override fun log(message: String) {
        loggerServices.forEach { it.log(message) }
    }
}
