/*
 * Exposes the reports store to a team selection screen, forwarding every ScopableStore member to
 * the injected store and mapping each emitted ReportsState into a TeamSelectionViewState.
 */
package app.reports3

import androidx.lifecycle.ViewModel
import app.effects2.Selection
import app.redux.ScopableStore
import app.reports2.ReportEvent
import app.reports2.ReportsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class TeamSelectionViewModel(
    store: ScopableStore<ReportsState, ReportEvent>
) : ViewModel(),
    ScopableStore<ReportsState, ReportEvent> by store,
    ViewStateHolder<TeamSelectionViewState> {

    /**
     * One mapper, created at construction, serves every emission and every collector of this flow.
     */
    override val viewStateFlow: Flow<TeamSelectionViewState> = ReportsViewStateMapper().let { mapper ->
        store.state.map { state ->
            mapper.execute(state)
        }
    }

    /**
     * Rebuilt on each read from fixed values, without reading the store's state.
     */
    override val viewState: TeamSelectionViewState
        get() = TeamSelectionViewState(
            groups = Selection.NotSelecting,
            teamMembers = Selection.NotSelecting,
        )
}
