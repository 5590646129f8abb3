/*
 * Sits between a flow of create-favorite states and a downstream collector, passing through only
 * some states.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteFilterNotCollector<T>(private val collector: FlowCollector<CreateFavoriteState>) :
    FlowCollector<CreateFavoriteState> {

    override suspend fun emit(value: CreateFavoriteState) {
        // States marked as changed by the user are dropped, so downstream never receives them.
        if (!value.descriptionChangedByUser) {
            collector.emit(value)
        }
    }
}
