/*
 * Injects PomodoroService once, through a ServiceComponentManager that is created lazily on first
 * use, before Service.onCreate runs.
 */
package com.weltera.timer.pomodoro.domain

import android.app.Service
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for PomodoroService: it is injected from the application's component before its
 * onCreate runs.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_PomodoroService : Service(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as PomodoroService_GeneratedInjector).injectPomodoroService(this as PomodoroService)
        }
        // Injection comes before super.onCreate, so the subclass's onCreate, which calls this
        // first, finds its fields set.
        super.onCreate()
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
