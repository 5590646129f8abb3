/*
 * Unwraps each received start-edit state to its temporalInconsistency and emits that downstream,
 * suspending until the wrapped collector accepts it.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import app.timeentry.TemporalInconsistency
import kotlinx.coroutines.flow.FlowCollector

class TemporalInconsistencyFlowCollector(private val collector: FlowCollector<TemporalInconsistency>) :
  FlowCollector<StartEditState> {
  override suspend fun emit(value: StartEditState) =
    collector.emit(value.temporalInconsistency)
}
