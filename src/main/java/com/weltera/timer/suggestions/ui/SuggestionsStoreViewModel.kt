/*
 * Exposes the suggestions store to the UI as a view model. Every store call is delegated to the
 * injected store. The view state is the store's state passed through the injected selector. Until
 * that selected flow emits, the UI shows a loaded, empty log with default preferences.
 */
package com.weltera.timer.suggestions.ui

import flowextensions.selectWith

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow

import app.timeentry2.UserPreferences

import viewstate.HasViewState
import loadable.Loadable

import suggestions.SuggestionAction
import suggestions.SuggestionsState

import suggestions2.SuggestionsLogViewState

import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SuggestionsStoreViewModel @Inject constructor(private val store: Store<SuggestionsState, SuggestionAction>, suggestionsLogSelector: SuggestionsLogSelector) : ViewModel(),
    Store<SuggestionsState, SuggestionAction> by store, HasViewState<Loadable<SuggestionsLogViewState>> {
    /**
     * Built once when the view model is created, so every read of viewState returns this same
     * flow.
     */
    private val suggestionsFlow = store.state.selectWith(suggestionsLogSelector)
    /**
     * Shown before the selected flow emits: no suggestions yet, with default preferences.
     */
    private val localState: Loadable<SuggestionsLogViewState> = Loadable.Loaded(SuggestionsLogViewState(emptyList(), UserPreferences.DEFAULT))
    override val viewState: Flow<Loadable<SuggestionsLogViewState>> get() = suggestionsFlow
    override val initialViewState: Loadable<SuggestionsLogViewState> get() = localState
}
