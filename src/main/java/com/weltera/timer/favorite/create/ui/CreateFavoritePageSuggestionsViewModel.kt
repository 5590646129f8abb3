/*
 * Builds the view state for the suggestions part of favorite creation by combining three streams
 * taken from the store's state: suggestions computed with the time context, the selected item id,
 * and the section parameters. A fixed empty state with no suggestions, no selection and empty
 * section sets is also provided.
 */
package com.weltera.timer.favorite.create.ui

import androidx.lifecycle.ViewModel
import favorite.CreateFavoriteAction
import favorite.CreateFavoriteState
import flows.suggestionsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import sections.SectionsParams
import com.weltera.komposable.architecture.Store
import suggestions.TimeContext
import viewmodel.ViewStateProvider
import viewstate.SuggestionsViewState

internal class CreateFavoritePageSuggestionsViewModel(
    store: Store<CreateFavoriteState, CreateFavoriteAction>,
    timeContext: TimeContext
) : ViewModel(),
    ViewStateProvider<SuggestionsViewState> {
    /**
     * Because of distinctUntilChanged, store updates that leave the selected id as it was emit no
     * new selection value.
     */
    val selectionFlow = store.state.map { it.selectedItemId }.distinctUntilChanged()

    /**
     * combine emits nothing until all three flows have emitted once, then rebuilds the view state
     * from the latest value of each whenever any one of them emits.
     */
    override val viewStateFlow: Flow<SuggestionsViewState> =
        combine(
            suggestionsFlow(store.state, timeContext),
            selectionFlow,
            store.state.map {
                // This mapping has no distinctUntilChanged, so every store state emission produces
                // a new SectionsParams value and a recombination.
                SectionsParams(
                    it.workspacesSectionParams,
                    it.projectsSectionParams,
                    it.tagsSectionParams,
                    it.clientsSectionParams,
                    it.organizationsSectionParams
                )
            }
        ) { suggestions, selectedItemId, params ->
            SuggestionsViewState(
                suggestions = suggestions,
                selectedItemId = selectedItemId,
                params = params
            )
        }

    override val empty: SuggestionsViewState =
        SuggestionsViewState(
            suggestions = emptyList(),
            selectedItemId = null,
            params = SectionsParams(
                workspacesSectionParams = emptySet(),
                projectsSectionParams = emptySet(),
                tagsSectionParams = emptySet(),
                clientsSectionParams = emptySet(),
                organizationsSectionParams = emptySet()
            )
        )
}
