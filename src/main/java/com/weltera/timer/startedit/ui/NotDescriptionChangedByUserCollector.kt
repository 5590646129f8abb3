/*
 * Filtering collector that passes a StartEditState downstream only when descriptionChangedByUser
 * is false; states flagged as changed by the user are dropped without any replacement.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class NotDescriptionChangedByUserCollector(private val collector: FlowCollector<StartEditState>) :
    FlowCollector<StartEditState> {

    override suspend fun emit(value: StartEditState) {
        if (!value.descriptionChangedByUser) {
            collector.emit(value)
        }
    }
}
