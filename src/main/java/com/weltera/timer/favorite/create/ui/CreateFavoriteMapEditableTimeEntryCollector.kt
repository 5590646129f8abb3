/*
 * Extracts the editable time entry from each create-favorite state and forwards it, so downstream
 * receives entries rather than whole states.
 */
package com.weltera.timer.favorite.create.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapEditableTimeEntryCollector<T>(private val collector: FlowCollector<EditableTimeEntry>) :
    FlowCollector<CreateFavoriteState> {

    override suspend fun emit(value: CreateFavoriteState) {
        // Every emission is forwarded, even when the entry is unchanged.
        val tmp = value.editableTimeEntry
        collector.emit(tmp)
    }
}
