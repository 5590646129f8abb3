/*
 * Renders the reports screen in Compose and derives every piece of UI input from the store's state
 * flow. The main content is passed on only when report data or preferences change, debounced, then
 * mapped by the selector. The picker, scroll-to-top, tooltip and report-generation flows are each
 * narrowed to their own field. User actions go back through the two stores' dispatch methods.
 * While a capture is in progress, the items are rendered off screen so they can be pictured.
 */
package com.weltera.reports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.domain.AppStatusAwareState
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import app.reports2.ReportEvent as ReportsAction
import app.reports2.DateRangePickerStateMapper
import app.reports2.ReportsSelector
import app.reports2.ReportsState
import com.weltera.reports.ui.composables.ReportsCustomDateRangePickerDialog
import com.weltera.reports.ui.composables.ReportsPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import loadable.Loadable
import reports.ui.CaptureState
import reports.ui.ImageState
import reports.ui.ReportItemsSnackbar
import reports.ui.ScreenCaptureEffect
import reports.ui.ShowReportItems
import reports.ui.handleReportGenerationResultSuspend
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class ReportsFragment : Hilt_ReportsFragment() {

    private val store: ReportsStoreViewModel by viewModels()
    private val onboardingStore: OnboardingStoreViewModel by viewModels()

    /**
     * Debounce window in milliseconds. If changes arrive at 0 ms and 200 ms, the selector runs
     * once, at 500 ms, on the later state.
     */
    private val mainContentViewModelsDebounce = 300L

    @Inject
    lateinit var selector: ReportsSelector

    @Inject
    lateinit var dateRangePickerSelector: DateRangePickerStateMapper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.createComposeView(store.state.map { state -> AppStatusAware(state) }) {

        // The comparator returns true for duplicates, which are dropped. Changes to localState
        // alone therefore never re-run the selector or restart the debounce.
        val mainContentViewModels = store.state
            .distinctUntilChanged(::reportsProperties)
            .debounce(mainContentViewModelsDebounce)
            .map(selector::execute)

        // Only a change in the date range selection reaches the picker mapper, and it passes with
        // no debounce, so the dialog follows the selection at once.
        val dateRangePickerViewModel = store.state
            .distinctUntilChanged(::datePickerProperties)
            .map(dateRangePickerSelector::execute)

        // Emits only when the flag flips, so the page acts on each change of the flag rather than
        // on every state.
        val shouldScrollToTopFlow = store.state.map { it.localState.shouldScrollToTop }.distinctUntilChanged()
        val shouldShowCalendarOnboardingTooltipFlow = onboardingStore.state.map { state ->
            state.loadedActiveOnboardingHints.contains(OnboardingHint.Tooltip.ChangeDateRange)
        }

        ReportsPage(
            mainContentViewModels,
            shouldScrollToTopFlow,
            shouldShowCalendarOnboardingTooltipFlow,
            onboardingStore::dispatch,
            store::dispatch
        )
        ReportsCustomDateRangePickerDialog(dateRangePickerViewModel, store::dispatch)

        // A generated report is shared through the chooser; a failure shows a snackbar.
        val reportGenerationStatus by store.state.map { it.localState.reportGenerationStatus }
            .distinctUntilChanged()
            .collectAsState(Loadable.Uninitialized)
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        // The effect restarts whenever the status value changes, cancelling the previous handler.
        // Because the status is deduplicated upstream, an unchanged status is not handled twice.
        LaunchedEffect(reportGenerationStatus) {
            handleReportGenerationResultSuspend(reportGenerationStatus, context, store::dispatch, snackbarHostState)
        }
        SnackbarHost(snackbarHostState)

        // The screenshot button captures the report's items off screen and shares the picture.
        val items by mainContentViewModels.collectAsState(emptyList())
        val captureState = remember { CaptureState() }
        var capturing by remember { mutableStateOf(false) }
        // Any event from the capture state turns on the off-screen render of the items.
        LaunchedEffect(captureState) { captureState.events.collect { capturing = true } }
        val captured = captureState.state.value
        // Keyed on the capture result. Once it leaves Initial, the render is switched off again,
        // so the items are composed only for the duration of a capture.
        LaunchedEffect(captured) { if (captured != ImageState.Initial) capturing = false }
        // The items must be composed while capturing, or the capture would have nothing to
        // picture.
        if (capturing) ShowReportItems(captureState, items, false, store::dispatch)
        ScreenCaptureEffect(captureState, context, store::dispatch)
        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomEnd) {
            ReportItemsSnackbar(items, captureState, LocalView.current, store::dispatch)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new one-shot listener is registered on each resume. ViewAppeared is therefore
        // dispatched again every time the screen returns, as soon as workspaces are non-empty.
        setOnWorkspacesLoadedListener {
            store.dispatch(ReportsAction.ViewAppeared)
        }
    }

    // Runs the block once, as soon as a resumed state with workspaces is emitted.
    private fun setOnWorkspacesLoadedListener(block: () -> Unit) {
        // flowWithLifecycle collects only while the fragment is at least RESUMED. The collector is
        // tied to the view lifecycle scope, so it ends with the view.
        store.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .filter { it.workspaces.isNotEmpty() }
            .take(1)
            .onEach { block() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Returns true, meaning "same", only when both reportData and preferences are equal. A change
     * in either one lets the state through.
     */
    private fun reportsProperties(old: ReportsState, state: ReportsState): Boolean {
        return old.reportData == state.reportData &&
            old.preferences == state.preferences
    }

    private fun datePickerProperties(old: ReportsState, state: ReportsState): Boolean =
        old.localState.datePickerDateRangeSelection == state.localState.datePickerDateRangeSelection

    // The reports state carries the app status but does not declare it, so it is handed on this way.
    private class AppStatusAware(state: ReportsState) : AppStatusAwareState {
        override val appStatusState = state.appStatusState
    }
}
