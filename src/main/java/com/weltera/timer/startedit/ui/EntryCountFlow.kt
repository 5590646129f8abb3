/*
 * Maps an upstream flow of nullable lists to their sizes by wrapping each downstream collector in
 * EntryCountFlowCollector.
 */
package com.weltera.timer.startedit.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntryCountFlow(private val flow: Flow<List<*>?>) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(
    EntryCountFlowCollector(
      collector
    )
  )
}
