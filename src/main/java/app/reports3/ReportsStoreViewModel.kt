/*
 * Adapts a ScopableStore of ReportsState for the reports screen: it delegates the store interface
 * to the wrapped store, forwards events through send, and builds viewStateFlow by combining four
 * projections of store.state. Report items are recomputed only when report-relevant fields change,
 * and then only after a 300 ms debounce. The date picker is rebuilt only when its selection
 * changes, and the scroll flag and generation status pass through as they change. combine emits
 * nothing until every source has produced at least one value.
 */
package app.reports3

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.reports2.DateRangePickerStateMapper
import app.reports2.ReportEvent
import app.reports2.ReportsSelector
import app.reports2.ReportsState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class ReportsStoreViewModel(
    private val store: ScopableStore<ReportsState, ReportEvent>,
    reportsSelector: ReportsSelector,
    dateRangePickerStateMapper: DateRangePickerStateMapper,
) : ViewModel(), ScopableStore<ReportsState, ReportEvent> by store, ViewStateHolder<ReportsViewState> {

    private val isLoading = store.state.map { it.localState.inviteBannerDismissed }
        .distinctUntilChanged()

    /**
     * Emits the shouldScrollToTop flag that feeds the view state's shouldScrollToTop field;
     * distinctUntilChanged drops repeats of the same value.
     */
    private val shouldShowLoading = store.state
        .map { it.localState.shouldScrollToTop }
        .distinctUntilChanged()

    /**
     * Tracks the Loadable<File> generation status, dropping consecutive equal values so combine
     * does not re-emit for them.
     */
    private val reportFile = store.state.map { it.localState.reportGenerationStatus }
        .distinctUntilChanged()

    /**
     * The selector runs only after reportsAreEquivalent sees a difference and 300 ms pass with no
     * further such change, so a burst of updates runs it once with the last state; the trailing
     * distinctUntilChanged relies on data-class equality to skip identical view states.
     */
    override val viewStateFlow: Flow<ReportsViewState> = combine(
        store.state.distinctUntilChanged(::reportsAreEquivalent).debounce(300L).map(reportsSelector::execute),
        store.state.distinctUntilChanged(::customSelectionIsEquivalent).map(dateRangePickerStateMapper::execute),
        shouldShowLoading,
        reportFile
    ) { reportItems, dateRangePickerState, shouldScrollToTop, reportGenerationStatus ->
        ReportsViewState(
            reportItems = reportItems,
            dateRangePickerViewModel = dateRangePickerState,
            shouldScrollToTop = shouldScrollToTop,
            reportGenerationStatus = reportGenerationStatus
        )
    }.distinctUntilChanged()

    override val viewState: ReportsViewState = ReportsViewState()

    override fun send(action: ReportEvent) {
        store.send(action)
    }

    /**
     * Only membership of InviteBannerEvent in onboardingHints is compared, so other hint changes
     * do not rerun the reports selector.
     */
    private fun reportsAreEquivalent(oldStoreState: ReportsState, newStoreState: ReportsState): Boolean {
        return oldStoreState.reportData == newStoreState.reportData &&
            oldStoreState.preferences == newStoreState.preferences &&
            oldStoreState.localState.groupSelectionEntity == newStoreState.localState.groupSelectionEntity &&
            oldStoreState.localState.selectedMembers == newStoreState.localState.selectedMembers &&
            (AnalyticsEvent.InviteBannerEvent in oldStoreState.onboardingHints ==
                AnalyticsEvent.InviteBannerEvent in newStoreState.onboardingHints)
    }

    /**
     * The date picker is rebuilt only when datePickerDateRangeSelection changes.
     */
    private fun customSelectionIsEquivalent(oldStoreState: ReportsState, newStoreState: ReportsState): Boolean {
        return oldStoreState.localState.datePickerDateRangeSelection == newStoreState.localState.datePickerDateRangeSelection
    }
}
