/*
 * Flow that turns description strings into DescriptionHolder values; each collect call subscribes
 * to the upstream flow again through a DescriptionHolderCollector, so the flow stays cold.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.common.ui.compose.DescriptionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionHolderFlow(private val upstream: Flow<String>) : Flow<DescriptionHolder> {

    override suspend fun collect(collector: FlowCollector<DescriptionHolder>) {
        upstream.collect(DescriptionHolderCollector(collector))
    }
}
