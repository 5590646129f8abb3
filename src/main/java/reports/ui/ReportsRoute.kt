/*
 * Connects ReportsViewModel to the UI. The screen collects the view state and passes it, together
 * with the model's send function, to ReportsContent. ReportsContent fills a full-size themed
 * scaffold with a title top bar and a body.
 */
package reports.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.reports2.ReportEvent as ReportsAction
import scaffold.ThemedScaffold
import state.collectViewState
import viewmodel.ReportsViewModel
import viewmodel.ReportsViewState

@Composable
fun ReportsScreen(viewModel: ReportsViewModel = hiltViewModel()) {
    // Because the state is read through delegation, each new view state recomposes the screen.
    val viewState by viewModel.collectViewState()
    ReportsContent(
        viewState = viewState,
        send = viewModel::send
    )
    // While this screen is composed, system back presses go to the view model instead of the
    // default handling.
    BackHandler { viewModel.onBackPressed() }
}

@Composable
internal fun ReportsContent(viewState: ReportsViewState, send: (ReportsAction) -> Unit) {
    ThemedScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ReportsTopBar(viewState.title, send) },
        content = { ReportsBody(viewState, send) }
    )
}
