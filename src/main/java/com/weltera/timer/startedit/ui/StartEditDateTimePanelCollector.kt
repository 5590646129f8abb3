/*
 * Turns each StartEditState it receives into StartEditDateTimePanelData and passes it to a
 * downstream collector, so a stream of states can drive the date and time panel.
 */
package com.weltera.timer.startedit.ui

import android.content.Context
import time.TimeService
import com.weltera.komposable.architecture.Store
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class StartEditDateTimePanelCollector<T>(
    private val collector: FlowCollector<StartEditDateTimePanelData>,
    private val store: Store<*, *>,
    private val context: Context,
    private val timeService: TimeService,
    private val descriptionFocusFlow: MutableStateFlow<Boolean>
) : FlowCollector<StartEditState> {
    /**
     * The dispatch and the description focus action are built again on every emission, from the
     * current store and focus flow.
     */
    override suspend fun emit(value: StartEditState) {
        collector.emit(
            value.toStartEditDateTimePanelData(
                dispatch = store.startEditDispatch(),
                context = context,
                timeService = timeService,
                descriptionFocusAction = descriptionFocusFlow.descriptionFocusAction()
            )
        )
    }
}
