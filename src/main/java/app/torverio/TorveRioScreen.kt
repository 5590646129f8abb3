/*
 * Composes the TorveRio screen as a full-size card whose header and content come from helper
 * objects built around the view model. Over it sits a calendar-permission-denied dialog whose
 * visibility follows a flag in the store state.
 */
package app.torverio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.LocalUiContext
import app.ui.components.showCard
import app.util.asUiFlow
import kotlinx.coroutines.flow.map

@Composable
fun TorveRio(
    viewModel: TorveRioViewModel = viewModel()
) {
    val uiContext = LocalUiContext.current
    showCard(
        modifier = Modifier.fillMaxSize(),
        header = { with(TorveRioVisibility(viewModel)) { invoke() } },
        content = { with(TorveRioBottomCard(viewModel, uiContext)) { invoke() } },
    )
    // Keying remember on viewModel keeps one mapped flow across recompositions, so collection is
    // not restarted on every recomposition; the flow is rebuilt only when the view model changes.
    val permissionDeniedDialogVisibility = remember(viewModel) {
        viewModel.store.state
            .map { it.shouldShowCalendarPermissionDeniedDialog }
            .asUiFlow()
    }
    // The initial value false keeps the dialog hidden until the flow has emitted.
    AnimatedVisibility(
        visible = permissionDeniedDialogVisibility.collectAsState(initial = false).value,
    ) {
        CalendarPermissionDeniedDialog(viewModel)
    }
}
