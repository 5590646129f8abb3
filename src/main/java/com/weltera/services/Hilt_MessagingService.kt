/*
 * Injects this messaging service's dependencies from its component on the first onCreate, before
 * the Firebase messaging base runs its own start-up. The component comes from a
 * ServiceComponentManager that is created lazily for this service on first use.
 */
package com.weltera.services

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for MessagingService: it is injected from the application's component before its onCreate
 * runs.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_MessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun onCreate() {
        // The flag makes injection happen only once even if onCreate runs again, and the cast
        // fails unless this instance is a MessagingService.
        if (!injected) {
            injected = true
            (generatedComponent() as MessagingService_GeneratedInjector).injectMessagingService(this as MessagingService)
        }
        super.onCreate()
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
