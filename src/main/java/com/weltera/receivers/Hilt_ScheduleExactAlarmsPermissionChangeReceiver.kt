/*
 * Injects the receiver once, on its first broadcast. The volatile flag spares later broadcasts the
 * lock, and a second check inside the lock stops two threads from both injecting.
 */
package com.weltera.receivers

import android.content.Context
import android.content.Intent
import android.content.BroadcastReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Hilt's base for ScheduleExactAlarmsPermissionChangeReceiver: it injects the receiver from the
 * application's component on its first broadcast.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_ScheduleExactAlarmsPermissionChangeReceiver : BroadcastReceiver() {
    /**
     * Volatile, so the unlocked check sees a true set by another thread.
     */
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectedLock) {
                // The cast requires this instance to be a
                // ScheduleExactAlarmsPermissionChangeReceiver; any other subclass fails here with
                // a ClassCastException.
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as ScheduleExactAlarmsPermissionChangeReceiver_GeneratedInjector)
                        .injectScheduleExactAlarmsPermissionChangeReceiver(this as ScheduleExactAlarmsPermissionChangeReceiver)
                    // Set only after injection returns, so a throwing injection leaves it false
                    // and the next broadcast tries again.
                    injected = true
                }
            }
        }
    }
}
