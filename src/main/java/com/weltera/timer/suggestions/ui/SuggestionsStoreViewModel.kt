package com.weltera.timer.suggestions.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import suggestions.SuggestionAction
import suggestions.SuggestionsState

/**
 * The suggestions store, scoped to its fragment; every store call goes to the wrapped store, and
 * the log selects the suggestions it shows with SuggestionsLogSelector.
 */
@HiltViewModel
class SuggestionsStoreViewModel @Inject constructor(
    store: Store<SuggestionsState, SuggestionAction>
) : ViewModel(), Store<SuggestionsState, SuggestionAction> by store
