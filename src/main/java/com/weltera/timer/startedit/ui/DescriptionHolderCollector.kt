/*
 * Collector adapter that wraps each incoming description string in a new DescriptionHolder before
 * emitting it, so each upstream string yields one holder.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.common.ui.compose.DescriptionHolder
import kotlinx.coroutines.flow.FlowCollector

class DescriptionHolderCollector(private val collector: FlowCollector<DescriptionHolder>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(DescriptionHolder(value))
    }
}
