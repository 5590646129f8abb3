/*
 * Turns each create-favorite state into a single flag for a downstream boolean collector.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.isDerivedFrom
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapCanAddCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CreateFavoriteState> {

    override suspend fun emit(value: CreateFavoriteState) {
        // True when a pending favorite derives from the edited entry, or when sync is in progress;
        // an empty pending list while not syncing gives false.
        val tmp = value.favoritesPendingAddition.any {
            it.isDerivedFrom(value.editableTimeEntry)
        } || value.appStatusState.syncProgress is SyncProgress.Syncing
        collector.emit(tmp)
    }
}
