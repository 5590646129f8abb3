/*
 * Produces the rating view's display state: while loading is on, it merges preference counters and
 * schedule data into one state, and otherwise it emits a fixed Gone state. The four preference
 * flows are first merged into a UsageTracking value. That value is then combined with three
 * schedule flows. Each resulting emission also reads the current remote config and the clock at
 * that moment.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.PreferencesRepository
import app.sync.api.ScheduleRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import rating.view.RatingViewDisplayState
import remoteconfig.ConfigStateProvider
import time.TimeService

class AppUsageSubscription(
    private val timeEntryRepository: ScheduleRepository,
    private val preferencesRepository: PreferencesRepository,
    private val clock: TimeService,
    dispatcherProvider: DispatcherProvider,
    private val appSettings: ConfigStateProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(isLoading: Boolean): Flow<DataState> {
        return if (isLoading) {
            // The lambda maps the four preference flows onto the UsageTracking fields by position,
            // so the argument order must stay aligned with the constructor order.
            val usageTracking = combine(
                preferencesRepository.getPreferenceFlow(),
                preferencesRepository.getPreferenceCache(),
                preferencesRepository.getPreferenceDao(),
                preferencesRepository.getPreferenceState()
            ) { timeEntriesStarted, timeEntriesStopped, suggestionsContinued, appFirstOpenedTime ->
                UsageTracking(timeEntriesStarted, timeEntriesStopped, suggestionsContinued, appFirstOpenedTime)
            }
            // Nothing is emitted until all four inputs have emitted at least once. Config and time
            // are read only when an input emits, so a config change on its own produces no new
            // state. distinctUntilChanged then drops any state equal to the previous one.
            combine(
                timeEntryRepository.getScheduleState(),
                timeEntryRepository.getScheduleEntry(),
                timeEntryRepository.getScheduleCache(),
                usageTracking
            ) { scheduleState, scheduleEntry, scheduleCache, tracking ->
                DataState.RatingViewDisplayStateLoaded(
                    RatingViewDisplayState.from(
                        scheduleState,
                        scheduleEntry,
                        scheduleCache,
                        tracking,
                        appSettings.current,
                        clock.offsetDateTimeNow()
                    )
                )
            }.distinctUntilChanged()
        } else {
            // Emits a single Gone state and completes.
            flowOf(DataState.RatingViewDisplayStateLoaded(RatingViewDisplayState.Gone))
        }
    }

    /**
     * Being a data class gives it structural equality, which lets distinctUntilChanged recognise
     * repeated usage values.
     */
    data class UsageTracking(
        val timeEntriesStarted: Int,
        val timeEntriesStopped: Int,
        val suggestionsContinued: Int,
        val appFirstOpenedTime: OffsetDateTime
    )
}
