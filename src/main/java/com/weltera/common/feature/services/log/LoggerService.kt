/*
 * Contract for logging backends: record a throwable or a plain message.
 */
package com.weltera.common.feature.services.log

interface LoggerService {

    fun recordException(throwable: Throwable)

    fun log(message: String)
}
