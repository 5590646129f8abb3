/*
 * Collects the store's state in the application's coroutine scope. Whenever the timeEntries value
 * differs from the previous one, every placed TimerWidgetProvider instance is redrawn.
 */
package com.weltera.initializers

import com.weltera.TogglApplication
import com.weltera.widgets.common.updateAllInstancesOf
import com.weltera.widgets.timer.TimerWidgetProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the placed timer widgets in step with the app: they are asked to redraw whenever the time
 * entries in the app state change.
 */
class WidgetInitializer @Inject constructor() : AppInitializer {

    override fun initialize(togglApplication: TogglApplication) {
        // The first state always passes distinctUntilChangedBy, so the widgets also redraw once as
        // soon as initialize runs.
        togglApplication.store.state
            .distinctUntilChangedBy { state -> state.timeEntries }
            .onEach { togglApplication.updateAllInstancesOf<TimerWidgetProvider>() }
            .launchIn(togglApplication)
    }
}
