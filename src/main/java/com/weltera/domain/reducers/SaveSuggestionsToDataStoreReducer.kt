/*
 * Persists the most-used suggestions after a suggestions load. It does this by returning a save
 * effect and leaves state unchanged. reduce reads the current state and passes it with the action
 * to extractSuggestions. That step pulls the loaded suggestions out of the Loading action.
 * toSuggestionDump then flattens each time entry, filling names and colours from the projects,
 * clients and tasks in that same state. Any other action, or a load whose value comes back null
 * from invoke, gives no effect.
 */
package com.weltera.domain.reducers

import com.weltera.common.feature.extensions.TimeEntrySuggestionDump
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.effects.SaveSuggestionsToDataStoreEffect
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import app.timeentry2.Tag
import app.timeentry2.TimeEntry
import app.suggestions.SuggestionItem
import loadable.invoke

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SaveSuggestionsToDataStoreReducer @Inject constructor(
    private val saveSuggestionsToDataStore: SaveSuggestionsToDataStoreEffect.Factory
) : Reducer<AppState, AppAction> {

    override fun reduce(
        state: Mutable<AppState>,
        action: AppAction
    ): List<Effect<AppAction>> =
        extractSuggestions(action, state())
            ?.let { effectOf(saveSuggestionsToDataStore.create(it)) }
            ?: noEffect()

    /**
     * Yields null unless the action is Loading wrapping SuggestionsLoaded with a value. Only
     * MostUsed items pass the filter. If a load has no MostUsed items, the result is an empty list
     * rather than null, so reduce still creates a save effect.
     */
    private fun extractSuggestions(action: AppAction, state: AppState) =
        ((action as? AppAction.Loading)?.action as? LoadingAction.SuggestionsLoaded)
            ?.suggestions
            ?.invoke()
            ?.filterIsInstance<SuggestionItem.MostUsed>()
            ?.map { it.timeEntry.toSuggestionDump(state) }

    /**
     * A missing project or task id becomes 0L. Names fall back to an empty string when the id is
     * absent or not found in state. For example, a project id missing from state.projects() keeps
     * projectId but gives empty projectName and projectColor. clientName needs both the project
     * and its client to be found.
     */
    private fun TimeEntry.toSuggestionDump(state: AppState) = TimeEntrySuggestionDump(
        id = id.value,
        workspaceId = workspaceId.value,
        projectId = projectId?.value ?: 0L,
        taskId = taskId?.value ?: 0L,
        tagIds = tagIds.map(Tag.LocalId::value),
        description = description,
        projectName = projectId?.let { state.projects()?.get(it)?.name.orEmpty() }.orEmpty(),
        projectColor = projectId?.let { state.projects()?.get(it)?.color.orEmpty() }.orEmpty(),
        clientName = projectId?.let { state.projects()?.get(it)?.clientId }?.let { state.clients()?.get(it)?.name }.orEmpty(),
        taskName = taskId?.let { state.tasks()?.get(it)?.name }.orEmpty(),
        isBillable = billable
    )
}
