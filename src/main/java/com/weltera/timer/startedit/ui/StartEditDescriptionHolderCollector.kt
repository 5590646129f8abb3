/*
 * Wraps each description string it receives in a DescriptionHolder and emits that downstream, one
 * for one.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.common.ui.compose.DescriptionHolder
import kotlinx.coroutines.flow.FlowCollector

class StartEditDescriptionHolderCollector<T>(
    private val collector: FlowCollector<DescriptionHolder>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(DescriptionHolder(value))
    }
}
