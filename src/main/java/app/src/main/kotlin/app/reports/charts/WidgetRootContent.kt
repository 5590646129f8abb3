/*
 * Turns login status, hasProWorkspace and a one-shot stats load into a LoadState flow, then
 * collects it as Compose state and renders it inside WidgetTheme.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.widget3.LoadState
import app.widget3.WidgetTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import repository.TrackedTimeStats
import repository.WidgetRepository

internal class WidgetRootContent(
    private val viewModel: WidgetRepository,
    private val widget: TrackedReportsWidget,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // remember keeps the same combined flow across recompositions. Without it, each
        // recomposition would create a new flow and restart the stats load.
        val state: Flow<LoadState<TrackedTimeStats>> = remember {
            combine(
                viewModel.isLoggedIn(),
                viewModel.hasProWorkspace(),
                flow { emit(widgetStatsLoader(viewModel)) },
                WidgetStateLambda()::invoke,
            )
        }
        // combine emits nothing until all three sources have emitted once, so until then the
        // widget sees Uninitialized with failedToLoad false.
        val widgetState = state.collectAsState(
            initial = LoadState.Uninitialized(failedToLoad = false),
        )
        WidgetTheme {
            WidgetStateContent2(widget, widgetState).invoke()
        }
    }
}
