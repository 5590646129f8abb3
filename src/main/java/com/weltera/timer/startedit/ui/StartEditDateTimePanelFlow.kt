/*
 * Wraps a StartEditState flow as a cold flow of panel data. Each collect call subscribes to the
 * source again and maps every state through StartEditDateTimePanelCollector, giving one output per
 * input state.
 */
package com.weltera.timer.startedit.ui

import android.content.Context
import time.TimeService
import com.weltera.komposable.architecture.Store
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StartEditDateTimePanelFlow(
    private val source: Flow<StartEditState>,
    private val store: Store<*, *>,
    private val context: Context,
    private val timeService: TimeService,
    private val descriptionFocusFlow: MutableStateFlow<Boolean>
) : Flow<StartEditDateTimePanelData> {
    /**
     * Suspends until the source completes, and cancellation or errors from the source reach the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<StartEditDateTimePanelData>) {
        source.collect(StartEditDateTimePanelCollector<StartEditState>(collector, store, context, timeService, descriptionFocusFlow))
    }
}
