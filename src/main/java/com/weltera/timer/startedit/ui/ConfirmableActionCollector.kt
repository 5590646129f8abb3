/*
 * Passes on each incoming start-edit state's confirmable action, null included, to the wrapped
 * collector.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState

import kotlinx.coroutines.flow.FlowCollector

class ConfirmableActionCollector(private val collector: FlowCollector<StartEditState.ConfirmableAction?>) : FlowCollector<StartEditState> {
    /**
     * Every state emits once, even when its action equals the previous one.
     */
    override suspend fun emit(value: StartEditState) = collector.emit(value.confirmableAction)
}
