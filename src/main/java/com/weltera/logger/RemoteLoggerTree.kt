/*
 * Timber tree that sends each message it receives to the composite logger service, prefixing the
 * tag when one is given, and also reports attached throwables for error-priority calls.
 */
package com.weltera.logger

import android.util.Log
import com.weltera.common.feature.services.log.CompositeLoggerService
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class RemoteLoggerTree @Inject constructor(
    private val compositeLoggerService: CompositeLoggerService
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val extendedMessage = if (tag != null) "$tag: $message" else message
        compositeLoggerService.log(extendedMessage)

        // Only ERROR calls that carry a throwable reach recordException; a warning with an
        // exception is sent as message text only.
        val shouldRecordExceptions = priority == Log.ERROR && t != null
        if (shouldRecordExceptions) {
            compositeLoggerService.recordException(t)
        }
    }
}
