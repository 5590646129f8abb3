/*
 * Delegates the store's interface to store and exposes a view-state flow. That flow maps every
 * store state through suggestionsLogSelector and converts the result with stateInView.
 */
package suggestions2

import androidx.lifecycle.ViewModel
import app.flow.map
import app.redux.ScopableStore
import app.viewstate.stateInView
import loadable.Loadable
import loadable.ViewStateHolder
import suggestions.SuggestionAction
import suggestions.SuggestionsState

class SuggestionsLogViewModel(
    private val store: ScopableStore<SuggestionsState, SuggestionAction>,
    suggestionsLogSelector: SuggestionsStateMapper,
) : ViewModel(), ScopableStore<SuggestionsState, SuggestionAction> by store, ViewStateHolder<Loadable<SuggestionsLogViewState>> {

    override val viewStateFlow: xi.g_2<Loadable<SuggestionsLogViewState>> =
        store.state.map(suggestionsLogSelector).stateInView()

    /**
     * viewState stays Loadable.Uninitialized; updated values arrive only through viewStateFlow.
     */
    override val viewState: Loadable<SuggestionsLogViewState> = Loadable.Uninitialized
}
