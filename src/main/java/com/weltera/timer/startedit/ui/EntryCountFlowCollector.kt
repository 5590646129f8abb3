/*
 * Emits each received list's size downstream; a null list throws NullPointerException at the
 * non-null assertion.
 */
package com.weltera.timer.startedit.ui

import kotlinx.coroutines.flow.FlowCollector

class EntryCountFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<*>?> {

  override suspend fun emit(value: List<*>?) = collector.emit(value!!.size)
}
