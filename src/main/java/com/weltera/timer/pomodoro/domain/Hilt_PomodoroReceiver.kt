/*
 * Injects PomodoroReceiver from the application's component the first time onReceive runs, using
 * double-checked locking. The volatile flag lets later broadcasts skip the lock, and the lock
 * makes concurrent first calls inject only once.
 */
package com.weltera.timer.pomodoro.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Hilt's base for PomodoroReceiver: it is injected from the application's component on the first
 * broadcast it receives; subclasses call super.onReceive first.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_PomodoroReceiver : BroadcastReceiver() {
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectedLock) {
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as PomodoroReceiver_GeneratedInjector)
                        .injectPomodoroReceiver(this as PomodoroReceiver)
                    // The flag is set only after injection completes, so no thread can skip the
                    // lock while the fields are still unset.
                    injected = true
                }
            }
        }
    }
}
