/*
 * Exposes goals-log view state by running GoalsStateMapper over the store's state flow and sharing
 * the result in the ViewModel scope. It also forwards store calls through delegation.
 */
package app.goals2

import androidx.lifecycle.ViewModel
import app.goals.GoalAction
import app.goals.GoalsState
import app.redux.ScopableStore
import execution.execute
import loadable.Loadable
import loadable.ViewStateHolder
import sharing.shareInViewModelScope
import xi.g_2

class GoalsLogViewModel(
    private val store: ScopableStore<GoalsState, GoalAction>,
    mapper: GoalsStateMapper
) : ViewModel(), ScopableStore<GoalsState, GoalAction> by store, ViewStateHolder<Loadable<GoalsLogViewState>> {

    /**
     * Each store state passes through the mapper, and the shared flow backs viewStateFlow.
     */
    private val goalsState: g_2<Loadable<GoalsLogViewState>> = execute(store.state, mapper).shareInViewModelScope()

    private val initialState: Loadable<GoalsLogViewState> = Loadable.Uninitialized

    // ViewStateHolder implementation
    override val viewStateFlow: g_2<Loadable<GoalsLogViewState>> = goalsState
    /**
     * This always returns Uninitialized; mapped values arrive only through viewStateFlow.
     */
    override val viewState: Loadable<GoalsLogViewState>
        get() = initialState
}
