package reports.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.reports2.ReportEvent
import app.reports3.ReportsStoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Starts dispatching once the store holds workspaces, so the screen does not report itself as
 * appeared before any workspace has loaded.
 */
internal class ReportsStateCollector(
    private val viewModel: ReportsStoreViewModel,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Only states that have workspaces pass on, and only while the lifecycle is resumed.
        val flow = viewModel.state
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .filter { state -> state.workspaces.isNotEmpty() }
        // The first state passing the filter dispatches ViewAppeared, and collection stops when
        // the given scope is cancelled.
        flow.take(1)
            .onEach { viewModel.send(ReportEvent.ViewAppeared) }
            .launchIn(scope)
    }
}
