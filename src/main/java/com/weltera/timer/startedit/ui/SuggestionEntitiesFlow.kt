/*
 * Projects a flow of start-edit states onto their suggestionEntities, wrapping each downstream
 * collector in SuggestionEntitiesFlowCollector; nothing is collected upstream until collect is
 * called.
 */
package com.weltera.timer.startedit.ui

import app.project.effects.SuggestionEntities
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestionEntitiesFlow(private val flow: Flow<StartEditState>) : Flow<SuggestionEntities> {

  override suspend fun collect(collector: FlowCollector<SuggestionEntities>) = flow.collect(
    SuggestionEntitiesFlowCollector(
      collector
    )
  )
}
