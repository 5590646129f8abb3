/*
 * Exposes only the temporalInconsistency of each start-edit state: collecting it collects the
 * upstream state flow through a TemporalInconsistencyFlowCollector that wraps the caller's
 * collector.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import app.timeentry.TemporalInconsistency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TemporalInconsistencyFlow(private val flow: Flow<StartEditState>) :
  Flow<TemporalInconsistency> {

  override suspend fun collect(collector: FlowCollector<TemporalInconsistency>) = flow.collect(
    TemporalInconsistencyFlowCollector(collector)
  )
}
