/*
 * Builds the Compose reports screen from view-model state. ReportsRoute collects report and hint
 * state and passes it down through ReportsPage and ReportsScreen, and every user action returns to
 * the view model through the single send callback. ReportsScreen lays out a scaffold with a top
 * bar, an overlay and content, and one remembered ReportsPageState is shared by the page effects,
 * the overlay and the content. ReportsList renders each ReportState row through ReportItemContent,
 * which picks the composable for that variant. The download status, a Loadable<File>, drives both
 * the top-bar button's look and the one-shot status effect.
 */
package reports.ui

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import loadable.Loadable
import common.locals.LocalAnalytics
import common.locals.LocalSnackbarHostState
import common.state.collectState
import designsystem.AppTopBar
import designsystem.ReportsScaffold
import designsystem.icons.DownloadIcon
import app.ui.theme.ThemeColorsAccess
import hints.HintsViewModel
import hints.OnboardingHint
import app.reports2.FilterSelection
import app.reports2.FilterType
import reports.domain.LoadingSkeletonType
import app.reports2.ReportState
import reports.domain.ReportsAction
import reports.grouping.GroupingType
import reports.model.Amount
import reports.model.BillableInfo
import reporting.DonutChartLegendInfo
import reports.viewmodel.ReportsViewModel

import java.io.File

/**
 * Fixed rows for previews that cover Filters, JoinedOthers, Total, Billable, Amounts, DonutChart,
 * DonutChartLegend, Error and AdvancedReports. There are no BarChart, Loading or InviteOthers
 * rows, the donut chart has no slices, and the three legend percentages sum to 100.
 */
val sampleItems: List<ReportState> = listOf(
    ReportState.Filters(
        listOf(
            FilterSelection("Today", true, FilterType.DateRange),
            FilterSelection("Team", false, FilterType.Team)
        )
    ),
    ReportState.JoinedOthers,
    ReportState.Total("30:00:12"),
    ReportState.Billable(
        BillableInfo("15:00:12", 50.0f)
    ),
    ReportState.Amounts(
        listOf(
            Amount("2000", "USD"),
            Amount("4000", "EUR")
        )
    ),
    ReportState.DonutChart(
        emptyList(),
        GroupingType.Project,
        true
    ),
    ReportState.DonutChartLegend(
        DonutChartLegendInfo(
            "Time management",
            "#06AAF5",
            "80%",
            "16:12:00"
        )
    ),
    ReportState.DonutChartLegend(
        DonutChartLegendInfo(
            "Important timesheets",
            "#EA468D",
            "15%",
            "9:00:00"
        )
    ),
    ReportState.DonutChartLegend(
        DonutChartLegendInfo(
            "Mobile apps",
            "#F1C33F",
            "5%",
            "7:12:00"
        )
    ),
    ReportState.Error("Error message"),
    ReportState.AdvancedReports(true)
)

/**
 * Stacks four preview composables in call order; only EmptyReportsPlaceholder receives send, so it
 * alone can emit actions here.
 */
@Composable
fun previewPage(send: (ReportsAction) -> Unit) {
    BillablePreview()
    ZeroAmountsPreview()
    EmptyReportsPlaceholder(send)
    ChartPreview()
}

@Composable
fun ReportStatusEffect(
    downloadStatus: Loadable<File>,
    context: Context,
    send: (ReportsAction) -> Unit
) {
    // Read during composition because a composition local cannot be read from inside the effect's
    // coroutine.
    val snackbarHostState = LocalSnackbarHostState.current
    // Keyed on downloadStatus, so a new status cancels any running handler and starts it again
    // with the new value.
    LaunchedEffect(downloadStatus) {
        handleReportGenerationStatus(downloadStatus, context, send, snackbarHostState)
    }
}

@Composable
fun DownloadButton(
    onClick: () -> Unit,
    status: Loadable<File>,
    modifier: Modifier
) {
    // While Loading the button is disabled, so a second download cannot be requested until the
    // status moves to any other value.
    IconButton(
        onClick = onClick,
        enabled = status != Loadable.Loading
    ) {
        // The caller's modifier goes to both branches; with the 22 dp size from the top bar, the 2
        // dp padding leaves the spinner 22 - 2 - 2 = 18 dp to draw in.
        if (status == Loadable.Loading) {
            CircularProgressIndicator(
                modifier = modifier
                    .padding(2.dp),
                color = ThemeColorsAccess.currentColors().icon.progress,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                imageVector = DownloadIcon,
                contentDescription = null,
                modifier = modifier,
                tint = ThemeColorsAccess.currentColors().icon.tint
            )
        }
    }
}

@Composable
fun ReportItemContent(
    item: ReportState,
    send: (ReportsAction) -> Unit
) {
    // Column widths in percent, remembered so they survive recomposition; both start at 10, and
    // nothing in this function changes them, while the legend also gets lambdas that read their
    // current values.
    val percentWidth = remember { mutableIntStateOf(10) }
    val durationWidth = remember { mutableIntStateOf(10) }
    // The remaining width goes to the first column, but never less than 30
    val progressStart      = 100 - percentWidth.intValue - durationWidth.intValue
    // With both widths at 10, progressStart is 100 - 10 - 10 = 80; if they were 40 and 35, it
    // would be 25 and would be raised to 30.
    val safeProgressStart  = if (progressStart < 30) 30 else progressStart

    when (item) {
        ReportState.JoinedOthers -> JoinOthersButtons(
            onJoinTeam  = { send(ReportsAction.JoinTeam) },
            onGiveMeOne = { send(ReportsAction.GiveMeOne) })

        is ReportState.Filters -> FilterRow(item, send)

        is ReportState.Total   -> Total(item.value)

        is ReportState.Billable -> BillableStats(item.value)

        is ReportState.Amounts -> Amounts(item.value)

        is ReportState.BarChart -> BarChart(item)

        is ReportState.DonutChart ->
            DonutChartPlaceholder(
                item.slices,
                item.grouping,
                false,
                item.isEnabled,
                send
            )

        is ReportState.DonutChartLegend ->
            DonutChartLegend(
                item.value,
                safeProgressStart,
                percentWidth.intValue,
                durationWidth.intValue,
                { percentWidth.intValue },
                { durationWidth.intValue }
            )

        is ReportState.Error          -> ReportsError(item.value, send)

        is ReportState.AdvancedReports -> AdvancedReports(item.value, send)

        is ReportState.Loading -> {
            // Maps each LoadingSkeletonType one to one to its own skeleton composable.
            when (item.value) {
                LoadingSkeletonType.Total           -> TotalLoadingSkeleton()
                LoadingSkeletonType.Amounts         -> AmountsLoadingSkeleton()
                LoadingSkeletonType.LargePieGraph   -> LargePieGraphLoadingSkeleton()
                LoadingSkeletonType.LargeLines      -> LargeLinesLoadingSkeleton()
                LoadingSkeletonType.LargeLinesWithPie -> LargePieAndLinesLoadingSkeleton()
                LoadingSkeletonType.BarGraph        -> BarGraphLoadingSkeleton()
                LoadingSkeletonType.DonutChartLegend-> DonutChartLegendLoadingSkeleton()
            }
        }

        is ReportState.InviteOthers -> InviteMembersScreen(
            onInviteMembersTapped = { send(ReportsAction.OnInviteMembersTapped) },
            onDismissTapped = { send(ReportsAction.OnNotNowTapped) })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsScreen(
    items: List<ReportState>,
    isList: Boolean,
    reportGenerationStatus: Loadable<File>,
    visibleHints: Set<OnboardingHint>,
    send: (ReportsAction) -> Unit
) {
    // The bar stays in place; the nestedScroll modifier below feeds it the content's scroll
    // events.
    val scrollBehavior  = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context         = LocalContext.current

    // Remembered once for this screen's time in composition, so the effects, overlay and content
    // all share the same instance.
    val pageState = remember { ReportsPageState() }
    ReportsPageEffects(pageState, context, send)

    val currentView = LocalView.current

    // Slots are passed by position, so their order decides which lambda becomes the top bar, the
    // overlay and the content.
    ReportsScaffold(
        Modifier
            .testTag("ReportsPage")
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        { ReportsTopBar(visibleHints, reportGenerationStatus, send, scrollBehavior) },
        { ReportsOverlay(items, pageState, currentView, send) },
        { ReportsContent(pageState, items, isList, send) }
    )
}

@Composable
fun ReportsList(
    modifier: Modifier,
    items: List<ReportState>,
    isList: Boolean,
    send: (ReportsAction) -> Unit
) {
    // Declared without a value and assigned once in each branch, which Kotlin allows for a val.
    val listState: LazyListState
    // When isList becomes true, this branch enters composition and sends ListScrolledToTop once,
    // not on every recomposition.
    if (isList) {
        // A fresh list state starts at the top; the view model is told right away
        listState = rememberLazyListState(0)
        // This send runs in an effect, so it fires once each time the branch enters composition.
        LaunchedEffect(Unit) {
            send(ReportsAction.ListScrolledToTop)
        }
    } else {
        // This call sits in a separate branch, so it is a different remembered state from the one
        // above; flipping isList switches states and does not carry the scroll position across.
        listState = rememberLazyListState()
    }

    LazyColumn(
        modifier = modifier
            .testTag("ReportsLazyColumn")
            .animateContentSize(),
        state = listState
    ) {
        // Rows have no keys, so items are tracked by position, and state remembered inside a row,
        // such as the legend widths, stays with its index.
        items(items) { item ->
            ReportItemContent(item, send)
        }
    }
}

@Composable
fun ReportsPage(
    items: List<ReportState>,
    isList: Boolean,
    reportGenerationStatus: Loadable<File>,
    visibleHints: Set<OnboardingHint>,
    send: (ReportsAction) -> Unit
) {
    // Pure pass-through with the argument order unchanged.
    ReportsScreen(items, isList, reportGenerationStatus, visibleHints, send)
}

@Composable
fun ReportsRoute(
    viewModel: ReportsViewModel = hiltViewModel(),
    hintsViewModel: HintsViewModel = hiltViewModel()
) {
    // Both are delegated State reads, so this route recomposes whenever either view model emits a
    // new state.
    val state by viewModel.collectState()
    val hintsState by hintsViewModel.collectState()
    // Holds false until the flow's first emission; the effect at the end restarts each time this
    // value changes.
    val showSnackbar = viewModel.showSnackbar.collectAsState(initial = false)
    val reportGenerationStatus = state.reportGenerationStatus

    ReportsPage(
        items                  = state.items,
        isList                 = state.isList,
        reportGenerationStatus = reportGenerationStatus,
        visibleHints           = hintsState.visibleHints,
        send                   = viewModel::send
    )
    // Dialog actions go to the same view model send as page actions.
    ReportsDialog(state.dialog) { viewModel.send(it) }

    val context = LocalContext.current
    // Gets the same status value the top-bar button shows, so the effect and the button stay in
    // step.
    ReportStatusEffect(reportGenerationStatus, context, viewModel::send)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so observation starts again only when the owner changes and is
    // cancelled when the route leaves composition.
    LaunchedEffect(lifecycleOwner) {
        observeLifecycle(viewModel, lifecycleOwner)
    }

    val analytics = LocalAnalytics.current
    // A separate effect with the same key, so screen-view tracking runs in its own coroutine
    // alongside lifecycle observation rather than waiting for it to finish.
    LaunchedEffect(lifecycleOwner) {
        trackScreenViews(viewModel, lifecycleOwner, analytics)
    }

    val snackbarHostState = LocalSnackbarHostState.current
    // Restarts on every change of the flag in either direction; the helper gets the State object
    // itself, not only its value.
    LaunchedEffect(showSnackbar.value) {
        showRequestedSnackbar(snackbarHostState, context, viewModel, showSnackbar)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsTopBar(
    visibleHints: Set<OnboardingHint>,
    reportGenerationStatus: Loadable<File>,
    send: (ReportsAction) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // One 22 dp box shared by the spinner and the icon, so the button keeps the same size while it
    // switches between them.
    val iconModifier = Modifier.size(22.dp)
    // The download button is the only action; a click sends DownloadReport, and the button's
    // disabled state during Loading blocks repeated requests.
    AppTopBar(
        2132018549,
        scrollBehavior = scrollBehavior,
        actions = {
            DownloadButton(
                onClick  = { send(ReportsAction.DownloadReport) },
                status   = reportGenerationStatus,
                modifier = iconModifier
            )
        }
    )
}
