/*
 * Filters the start-edit state stream, passing a state on only while the user has not changed the
 * description.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class StartEditUnchangedDescriptionCollector<T>(
    private val collector: FlowCollector<StartEditState>
) : FlowCollector<StartEditState> {
    override suspend fun emit(value: StartEditState) {
        // States with the flag set are dropped silently.
        if (!value.descriptionChangedByUser) collector.emit(value)
    }
}
