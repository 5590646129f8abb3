/*
 * Sends UserDateChanged when the current day changes while the lifecycle is resumed. Each state
 * emission is mapped to the clock's time truncated to midnight; equal days are collapsed and the
 * first value is dropped, so only a later change of day triggers the event.
 */
package reports.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.reports3.ReportsStoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import time.TimeService

internal class StartOfDayEffect(
    private val viewModel: ReportsStoreViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val clock: TimeService,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val truncatedDays = TruncateDaysFlow(
            viewModel.state
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED),
            clock,
        )
        // Example: states at 09:00 and 15:00 on one day both give that midnight and send nothing;
        // a state after midnight gives the next day and sends one event.
        truncatedDays.distinctUntilChanged().drop(1)
            .onEach { viewModel.send(ReportEvent.UserDateChanged) }
            .launchIn(scope)
    }

    // Maps every incoming state to the start of the current day.
    private class TruncateDaysFlow(
        private val source: Flow<ReportsState>,
        private val clock: TimeService,
    ) : Flow<OffsetDateTime> {
        override suspend fun collect(collector: FlowCollector<OffsetDateTime>) {
            source.collect(TruncateDaysCollector(collector, clock))
        }

        private class TruncateDaysCollector(
            private val collector: FlowCollector<OffsetDateTime>,
            private val clock: TimeService,
        ) : FlowCollector<ReportsState?> {
            override suspend fun emit(value: ReportsState?) {
                // The state itself is ignored and only the moment of emission counts, so without
                // new state emissions no day change is noticed.
                collector.emit(clock.nowDateTime().truncatedTo(ChronoUnit.DAYS))
            }
        }
    }
}
