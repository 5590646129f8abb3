/*
 * Exposes the running time entry state to the UI as separate flows, one per field, and turns QR
 * scanner events into actions on the injected store. Store calls such as dispatch are delegated to
 * that store, so this view model adds no state of its own to it. Each derived flow maps
 * store.state, and the private Flow classes below wrap each downstream collector so that every
 * upstream state yields exactly one value. The camera permission flows are the only state held
 * here.
 */
package com.weltera.timer.running.ui

import util.toFlow
import androidx.lifecycle.ViewModel
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter
import app.timeentry2.TimeEntry
import java.time.Duration
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.domain.RunningTimeEntryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RunningTimeEntryStoreViewModel @Inject constructor(
    val store: Store<RunningTimeEntryState, RunningTimeEntryAction>,
    val timeService: TimeService,
    val durationFormatter: DurationFormatter
) : ViewModel(), Store<RunningTimeEntryState, RunningTimeEntryAction> by store {

    val isLoading = store.state.map { it.isLoading }.toFlow()
    /**
     * True only when entryCount is exactly 0; any other count, negative included, gives false.
     */
    val isEmpty = store.state.map { it.entryCount == 0 }.toFlow()
    val isSyncing = store.state.map { it.isSyncing }.toFlow()
    val isOffline = store.state.map { it.isOffline }.toFlow()

    /**
     * Every state emission is forwarded, so an unchanged duration is emitted again on each new
     * state.
     */
    val duration = DurationFlow(store.state).toFlow()
    /**
     * Chained mapping: each state gives its timeEntry, then that entry's billable flag, so one
     * state gives one Boolean (null when no entry runs).
     */
    val billable = BillableFlow(EntryFlow(store.state)).toFlow()

    /**
     * The QR scanner's camera permission as Android last reported it, and whether a request was
     * refused (its button then leads to the app's settings); the screen hosting the scanner sets
     * both and answers [cameraPermissionRequests].
     */
    val cameraPermissionGranted = MutableStateFlow(false)
    val cameraPermissionRefused = MutableStateFlow(false)
    /**
     * Has no replay, so a request emitted while nothing collects is lost, not kept for a later
     * collector.
     */
    val cameraPermissionRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** A code the QR scanner read. */
    fun onQrCodeScanned(code: String) = dispatch(RunningTimeEntryAction.OnQRCodeRead(code))

    /**
     * Sends the close action to the store; what closing does is decided there.
     */
    fun onClose() = dispatch(RunningTimeEntryAction.OnQRScannerCloseTapped)

    fun onRequestCameraPermissionTapped() {
        // The Boolean result is ignored: if the one-slot buffer is still full from an earlier tap,
        // this request is dropped.
        cameraPermissionRequests.tryEmit(Unit)
    }

    /**
     * A cold wrapper: each collect subscribes to source again, once per collector.
     */
    private class DurationFlow(private val source: Flow<RunningTimeEntryState>) : Flow<Duration?> {
        override suspend fun collect(collector: FlowCollector<Duration?>) {
            source.collect(DurationFlowCollector(collector))
        }

        private class DurationFlowCollector(private val collector: FlowCollector<Duration?>) : FlowCollector<RunningTimeEntryState> {
            override suspend fun emit(value: RunningTimeEntryState) {
                collector.emit(value.duration)
            }
        }
    }
    private class EntryFlow(private val source: Flow<RunningTimeEntryState>) : Flow<TimeEntry?> {
        override suspend fun collect(collector: FlowCollector<TimeEntry?>) {
            source.collect(EntryFlowCollector(collector))
        }

        private class EntryFlowCollector(private val collector: FlowCollector<TimeEntry?>) : FlowCollector<RunningTimeEntryState> {
            override suspend fun emit(value: RunningTimeEntryState) {
                collector.emit(value.timeEntry)
            }
        }
    }
    /**
     * A null entry maps to null, not false, so the UI can tell "no entry" apart from "not
     * billable".
     */
    private class BillableFlow(private val source: Flow<TimeEntry?>) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(BillableFlowCollector(collector))
        }

        private class BillableFlowCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<TimeEntry?> {
            override suspend fun emit(value: TimeEntry?) {
                collector.emit(value?.billable)
            }
        }
    }
}
