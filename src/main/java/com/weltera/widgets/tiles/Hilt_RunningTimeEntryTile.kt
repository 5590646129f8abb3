/*
 * Injects the tile service from the application's Dagger component when it is created. The lazily
 * built ServiceComponentManager supplies that component, which the cast expects to implement
 * RunningTimeEntryTile_GeneratedInjector.
 */
package com.weltera.widgets.tiles

import android.service.quicksettings.TileService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for RunningTimeEntryTile: it is injected from the application's component before its onCreate
 * runs.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_RunningTimeEntryTile : TileService(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun onCreate() {
        // Because of the flag, a repeated onCreate on the same instance never injects twice.
        if (!injected) {
            injected = true
            (generatedComponent() as RunningTimeEntryTile_GeneratedInjector).injectRunningTimeEntryTile(this as RunningTimeEntryTile)
        }
        // Runs after injection, so a subclass that calls super first finds its fields already set.
        super.onCreate()
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
