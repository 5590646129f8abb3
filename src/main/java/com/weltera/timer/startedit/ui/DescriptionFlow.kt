/*
 * Flow of description strings that stays cold: each collect call subscribes to the upstream state
 * flow again, through a DescriptionCollector that does the mapping.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlow(private val upstream: Flow<StartEditState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DescriptionCollector(collector))
    }
}
