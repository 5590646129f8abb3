/*
 * Reports screen that collects view state from a Hilt-provided BillableSelectionViewModel and
 * renders it through ReportsContent, routing user actions back via ReportsActionAdapter.
 */
package reports.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ThemedPageLayout
import reportsactions.ReportsActionAdapter
import app.reports3.BillableSelectionViewModel
import app.reports3.BillableSelectionViewState
import uiactions.BackPressedActions
import viewstate.collectViewState

@Composable
fun ReportsPage(reportsViewModel: BillableSelectionViewModel = hiltViewModel()) {
    val reportsState by reportsViewModel.collectViewState()

    ReportsContent(
        reportsState = reportsState,
        onReportsAction = ReportsActionAdapter(reportsViewModel)
    )

    // System back is forwarded to the same view model through BackPressedActions.
    BackHandler(onBack = BackPressedActions(1, reportsViewModel))
}

/**
 * Takes plain state and an adapter instead of the view model; the top overlay and the main content
 * share that one adapter.
 */
@Composable
fun ReportsContent(
    reportsState: BillableSelectionViewState,
    onReportsAction: ReportsActionAdapter
) {
    ThemedPageLayout(
        modifier = Modifier.fillMaxWidth(1.0f),
        topOverlay = { ReportsTopOverlay(onReportsAction) },
        content = { padding -> ReportsMainContent(padding, reportsState, onReportsAction) }
    )
}
