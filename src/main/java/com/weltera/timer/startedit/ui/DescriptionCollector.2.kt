package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the entry's description, dropping states where it is null instead of emitting anything.
 */
class DescriptionCollector(private val collector: FlowCollector<String>) : FlowCollector<StartEditState> {
    override suspend fun emit(value: StartEditState) {
        value.editableTimeEntry.description?.let { collector.emit(it) }
    }
}
