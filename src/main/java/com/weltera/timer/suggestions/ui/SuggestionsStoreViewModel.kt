package com.weltera.timer.suggestions.ui

import flowextensions.selectWith

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow

import preferences.UserPreferences

import viewstate.HasViewState
import viewstate.ViewStatus

import suggestions.SuggestionsAction
import suggestions.SuggestionsState

import suggestionsview.SuggestionsLogSelector
import suggestionsview.SuggestionsViewState

import com.weltera.komposable.architecture.Store

/**
 * Store calls are delegated to the wrapped store, so dispatching through this view model reaches
 * the same state as the store itself.
 */
class SuggestionsStoreViewModel(private val store: Store<SuggestionsState, SuggestionsAction>, suggestionsLogSelector: SuggestionsLogSelector) : ViewModel(),
    Store<SuggestionsState, SuggestionsAction> by store, HasViewState<SuggestionsViewState> {
    private val suggestionsFlow = store.state.selectWith(suggestionsLogSelector)
    /**
     * Shown before the selected flow emits: idle status with default preferences.
     */
    private val localState = SuggestionsViewState(ViewStatus.Idle, UserPreferences.DEFAULT)
    override fun viewState(): Flow<SuggestionsViewState> = suggestionsFlow
    override fun initialViewState(): SuggestionsViewState = localState
}
