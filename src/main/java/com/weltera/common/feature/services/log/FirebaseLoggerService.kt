/*
 * Passes exceptions and messages to the default Firebase Crashlytics instance, which is fetched
 * again on every call.
 */
package com.weltera.common.feature.services.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseLoggerService : LoggerService {

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun log(message: String) {
        // Crashlytics keeps these messages as breadcrumbs attached to later crash or exception
        // reports.
        FirebaseCrashlytics.getInstance().log(message)
    }
}
