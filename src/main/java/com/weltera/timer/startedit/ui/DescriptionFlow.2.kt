package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived flow of descriptions; null descriptions are skipped, so collectors only ever receive
 * strings.
 */
class DescriptionFlow(private val source: Flow<StartEditState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DescriptionCollector(collector))
    }
}
