/*
 * Converts each create-favorite state into suggestion entities using the shared project-domain
 * conversion, then forwards the result downstream.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.project.domain.SuggestionEntities
import com.weltera.timer.project.domain.toSuggestionEntities
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapSuggestionsCollector<T>(private val collector: FlowCollector<SuggestionEntities>) :
    FlowCollector<CreateFavoriteState> {

    override suspend fun emit(value: CreateFavoriteState) {
        // The conversion reads the whole state, so any change to it produces a fresh set of
        // suggestions on the next emission.
        val tmp = value.toSuggestionEntities()
        collector.emit(tmp)
    }
}
