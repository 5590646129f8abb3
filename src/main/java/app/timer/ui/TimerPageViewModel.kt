/*
 * Exposes a timer page view state derived from a shared store. The view model hands Store calls to
 * the injected store and builds one projection flow per view field from store.state. Small private
 * Flow classes each collect an upstream and emit one value per upstream value, and most are then
 * filtered with distinctUntilChanged. Six boolean projections are merged into an array by
 * CombinedFlagsFlow, and that array is combined with four other projections into a
 * TimerPageViewState. Nothing runs until viewStateFlow is collected, and each leaf flow then
 * subscribes to store.state on its own.
 */
package app.timer.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import app.timeentry2.ApiStatus
import app.timeentry2.FeatureConfig
import app.timeentry2.SyncResult
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onStart
import loadable.ViewStateHolder
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault
import timelog.LogAction
import timelog.TimeEntriesLogState

/**
 * State and actions go straight to the injected store through interface delegation, so this class
 * adds only the view state projections.
 */
internal class TimerPageViewModel(
    private val store: Store<TimeEntriesLogState, LogAction>,
) : ViewModel(), Store<TimeEntriesLogState, LogAction> by store, ViewStateHolder<TimerPageViewState> {

    /**
     * Builds a new instance with fixed values on every read and reads nothing from store.state;
     * live values arrive only through viewStateFlow.
     */
    override val viewState: TimerPageViewState get() = TimerPageViewState(
        false,
        false,
        0,
        false,
        false,
        TimeEntryItemDisplayStyle.Detailed,
        false,
        false,
        SyncResult.UnknownResult,
        null,
    )

    /**
     * Returns the same cold combined flow on every read, and each collector starts its own set of
     * upstream subscriptions.
     */
    override val viewStateFlow: Flow<TimerPageViewState> get() = combinedViewState

    /**
     * The count is recomputed only when timeEntries differs by equality from the previous value,
     * so unrelated state changes skip it.
     */
    private val errorCountFlow = ErrorCountFlow(
        store.state.distinctUntilChangedBy { it.timeEntries }
    )

    /**
     * Rechecked only when favorites change, and true when at least one favorite has a SyncFailed
     * status.
     */
    private val timerRunningFlow = TimerRunningFlow(
        store.state.distinctUntilChangedBy { it.favorites }
    )

    /**
     * Carries isPomodoroSelected and drops repeats, so this flag moves only when that value flips.
     */
    private val syncFlagFlow = SyncFlagFlow(
        store.state
    ).run { distinctUntilChanged() }

    // Only reports a degraded API once the status has held for two seconds; starts as not degraded.
    private val isApiDegraded = NotGreenFlow(
        store.state
    ).run { debounce(2000) }
        .onStart { emit(false) }
        .distinctUntilChanged()

    /**
     * Carries state.shouldScrollToTop and fills slot 3 of the flags array.
     */
    private val degradedFlow = OfflineFlagFlow(
        store.state
    ).run { distinctUntilChanged() }

    /**
     * Maps each state to preferencesOrDefault with no duplicate filter, so the display style flow
     * built on it does the filtering.
     */
    private val timeEntryFlow = TimeEntryFlow(
        store.state
    )

    /**
     * Toggling cellSwipeActionsEnabled alone leaves the display style equal, so
     * distinctUntilChanged drops that emission.
     */
    private val timeEntry2Flow = DetailedModeFlow(
        timeEntryFlow
    ).run { distinctUntilChanged() }

    private val appStatusFlowImpl = ShowBannerFlow(
        store.state
    ).run { distinctUntilChanged() }

    /**
     * Reaches cellSwipeActionsEnabled through a second preferences mapping of store.state, so it
     * is a subscription separate from timeEntryFlow.
     */
    private val toggleProc = ToggleFlagFlow(
        TimeEntryStateFlow(
            store.state
        )
    ).run { distinctUntilChanged() }

    private val errorMessageFlow = ErrorMessageFlow(
        store.state
    ).run { distinctUntilChanged() }

    private val appStatusFlowImpl2 = ReminderFlow(
        store.state
    ).run { distinctUntilChanged() }

    /**
     * Argument order fixes the array positions: 0 pomodoro selection, 1 debounced API not green, 2
     * any favorite failed, 3 scroll to top, 4 banner shown, 5 swipe actions enabled. Reordering
     * these arguments reorders the view state fields below.
     */
    private val combinedFlagsFlow = CombinedFlagsFlow(
        syncFlagFlow,
        isApiDegraded,
        timerRunningFlow,
        degradedFlow,
        appStatusFlowImpl,
        toggleProc,
    )

    /**
     * combine waits until every input has emitted once, so the first view state needs a value from
     * all five; the onStart false on the API flag keeps that first value from waiting two seconds.
     * After that, any input change yields a state built from the latest value of each.
     */
    private val combinedViewState = combine(
        combinedFlagsFlow,
        errorCountFlow,
        timeEntry2Flow,
        errorMessageFlow,
        appStatusFlowImpl2,
    ) { flags, errorCount, displayStyle, syncResult, featureConfig ->
        TimerPageViewState(
            flags[0],
            flags[1],
            errorCount,
            flags[2],
            flags[3],
            displayStyle,
            flags[4],
            flags[5],
            syncResult,
            featureConfig,
        )
    }

    /**
     * Merges any number of boolean flows into one array emission that holds the latest value of
     * each, in argument order.
     */
    private class CombinedFlagsFlow(
        vararg val upstreams: Flow<Boolean>,
    ) : Flow<Array<Boolean>> {
        override suspend fun collect(collector: FlowCollector<Array<Boolean>>) {
            // The array from combine is passed on unchanged, and readers index it by position, so
            // its length equals the number of upstreams.
            combine(*upstreams) { it }.collect(collector)
        }
    }

    private class SyncFlagFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits once per upstream state with no filtering; the caller removes repeats.
            upstream.collect { state -> collector.emit(state.isPomodoroSelected) }
        }
    }

    // Emits, for each state, how many time entries failed to sync.
    private class ErrorCountFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            // For example, three loaded entries with one SyncFailed emit 1; an empty map emits 0.
            upstream.collect { state ->
                collector.emit(state.timeEntries.loadedMapOrEmpty().values.count {
                    it.syncStatus is SyncStatus.SyncFailed
                })
            }
        }
    }

    private class NotGreenFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Every status other than Green maps to true.
            upstream.collect { state -> collector.emit(
                state.appStatusState.apiStatus != ApiStatus.Green
            ) }
        }
    }

    private class OfflineFlagFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { state -> collector.emit(
                state.shouldScrollToTop
            ) }
        }
    }

    private class TimeEntryFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<UserPreferences> {
        override suspend fun collect(collector: FlowCollector<UserPreferences>) {
            upstream.collect { state -> collector.emit(
                state.preferences.preferencesOrDefault()
            ) }
        }
    }

    private class TimerRunningFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Uses any, so one failed favorite is enough; an empty map yields false.
            upstream.collect { state ->
                collector.emit(state.favorites.loadedMapOrEmpty().values.any {
                    it.syncStatus is SyncStatus.SyncFailed
                })
            }
        }
    }

    private class ToggleFlagFlow(
        val upstream: Flow<UserPreferences>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits once per preferences value; a repeated true or false is filtered by the
            // caller.
            upstream.collect { preferences -> collector.emit(
                preferences.cellSwipeActionsEnabled
            ) }
        }
    }

    private class ShowBannerFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Forwards showBanner from the app status state unchanged.
            upstream.collect { state ->
                collector.emit(
                    state.appStatusState.showBanner
                )
            }
        }
    }

    private class TimeEntryStateFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<UserPreferences> {
        override suspend fun collect(collector: FlowCollector<UserPreferences>) {
            // Does the same mapping as TimeEntryFlow but is a separate instance and a separate
            // collection of store.state.
            upstream.collect { state ->
                collector.emit(
                    state.preferences.preferencesOrDefault()
                )
            }
        }
    }

    private class DetailedModeFlow(
        val upstream: Flow<UserPreferences>,
    ) : Flow<TimeEntryItemDisplayStyle> {
        override suspend fun collect(collector: FlowCollector<TimeEntryItemDisplayStyle>) {
            // Emits timeEntryItemDisplayStyle for every preferences value, including unchanged
            // ones.
            upstream.collect {
                    preferences -> collector.emit(
                        preferences.timeEntryItemDisplayStyle
                    )
            }
        }
    }

    private class ErrorMessageFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<SyncResult> {
        override suspend fun collect(collector: FlowCollector<SyncResult>) {
            // Forwards the app status syncResult, which fills the sync result field of the view
            // state.
            upstream.collect { state ->
                collector.emit(
                    state.appStatusState.syncResult
                )
            }
        }
    }

    private class ReminderFlow(
        val upstream: Flow<TimeEntriesLogState>,
    ) : Flow<FeatureConfig?> {
        override suspend fun collect(collector: FlowCollector<FeatureConfig?>) {
            // Emits the featureConfig as is, and null passes through to the view state.
            upstream.collect { state ->
                collector.emit(
                    state.featureConfig
                )
            }
        }
    }
}
