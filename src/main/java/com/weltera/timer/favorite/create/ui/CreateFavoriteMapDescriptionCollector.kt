/*
 * Maps each create-favorite state to its editable entry's description string and forwards only
 * that text downstream.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapDescriptionCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<CreateFavoriteState> {

    override suspend fun emit(value: CreateFavoriteState) {
        // The same text may be emitted repeatedly, because every state is forwarded.
        val tmp = value.editableTimeEntry.description
        collector.emit(tmp)
    }
}
