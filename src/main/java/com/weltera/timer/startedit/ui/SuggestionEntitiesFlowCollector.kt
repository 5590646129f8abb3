/*
 * Forwards the suggestionEntities of every start-edit state it receives, so consecutive equal
 * values are all emitted rather than deduplicated.
 */
package com.weltera.timer.startedit.ui

import app.project.effects.SuggestionEntities
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class SuggestionEntitiesFlowCollector(private val collector: FlowCollector<SuggestionEntities>) :
  FlowCollector<StartEditState> {
  override suspend fun emit(value: StartEditState) =
    collector.emit(value.suggestionEntities)
}
