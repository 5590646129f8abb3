/*
 * Derives a delayed stream of sync progress from the sync store's state and forwards every Store
 * call to the injected store. Each value passes from store state to its appStatusState, then to
 * that status's syncProgress, and is paused before delivery.
 */
package com.weltera.sync.ui

import androidx.lifecycle.ViewModel
import app.effects2.AppStatusState
import com.weltera.models.domain.SyncProgress
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.domain.SyncState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import com.weltera.komposable.architecture.Store

@HiltViewModel
class SyncStoreViewModel @Inject constructor(private val store: Store<SyncState, SyncAction>) :
    ViewModel(), Store<SyncState, SyncAction> by store {
    /**
     * Maps store state to its appStatusState with no filtering, so each store emission yields one
     * progress value.
     */
    private val syncStatusFlow = SyncStatusFlow(store.state)

    // Each progress update is held back by 500 ms
    val syncProgress = SyncProgressFlow(syncStatusFlow).onEach {
        // onEach suspends before handing each value on, so updates are spaced out one after
        // another: three arriving together reach the collector at about 500, 1000 and 1500 ms.
        delay(500)
    }

    private class SyncStatusFlow(private val upstream: Flow<SyncState>) : Flow<AppStatusState> {
        override suspend fun collect(collector: FlowCollector<AppStatusState>) =
            upstream.collect { collector.emit(it.appStatusState) }
    }

    private class SyncProgressFlow(private val upstream: Flow<AppStatusState>) : Flow<SyncProgress> {
        /**
         * The chain is cold, so every collector of syncProgress starts its own collection of
         * store.state.
         */
        override suspend fun collect(collector: FlowCollector<SyncProgress>) =
            upstream.collect { collector.emit(it.syncProgress) }
    }
}
