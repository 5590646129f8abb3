/*
 * Maps each reports store state to a team selection view state through TeamStateMapper, one
 * emission per upstream state, and offers an initial state whose two selection lists are Loading;
 * Store members are forwarded to the wrapped store.
 */
package com.weltera.reports.ui

import Fb.SelectionItems
import com.weltera.komposable.architecture.Store
import Mh.Flow
import Mh.FlowCollector
import Pa.ViewStateHolder
import app.reports2.ReportEvent as ReportsAction
import Yc.ReportsViewState
import Zc.TeamViewState
import Zc.TeamStateMapper
import androidx.lifecycle.ViewModel

internal class TeamSelectionViewModel(private val store: Store<ReportsViewState, ReportsAction>) :
    ViewModel(), ViewStateHolder<TeamViewState>, Store<ReportsViewState, ReportsAction> by store {
    override val viewState: Flow<TeamViewState> = TeamViewStateFlow(store.state, TeamStateMapper())

    override val initialViewState: TeamViewState
        get() = TeamViewState(false, null, SelectionItems.Loading, SelectionItems.Loading, 231)

    private class TeamViewStateFlow(
        private val upstream: Flow<ReportsViewState>,
        private val mapper: TeamStateMapper
    ) : Flow<TeamViewState> {
        // Mapping runs inside collect, so each collector starts its own upstream collection, and
        // every state goes through the single mapper created with the view model.
        override suspend fun collect(collector: FlowCollector<TeamViewState>) =
            upstream.collect { collector.emit(mapper.toTeamViewState(it)) }
    }
}
