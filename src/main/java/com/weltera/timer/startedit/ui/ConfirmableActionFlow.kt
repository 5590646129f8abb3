/*
 * Exposes only the confirmable action of each state from the source flow.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfirmableActionFlow(private val source: Flow<StartEditState>) : Flow<StartEditState.ConfirmableAction?> {
    override suspend fun collect(collector: FlowCollector<StartEditState.ConfirmableAction?>) {
        // Each collect call starts a fresh collection of the source, so the source runs once per
        // downstream collector.
        source.collect(ConfirmableActionCollector(collector))
    }
}
