/*
 * Flow of StartEditState limited to states whose description the user has not changed; each
 * collect call subscribes upstream through a NotDescriptionChangedByUserCollector, which does the
 * filtering.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotDescriptionChangedByUserFlow(private val upstream: Flow<StartEditState>) :
    Flow<StartEditState> {

    override suspend fun collect(collector: FlowCollector<StartEditState>) {
        upstream.collect(NotDescriptionChangedByUserCollector(collector))
    }
}
