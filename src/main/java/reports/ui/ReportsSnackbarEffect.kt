/*
 * Shows a long snackbar with text from a string resource when the showSnackbar flag is set, then
 * sends OnInviteBannerDismissedOnboardingSeen to the view model.
 */
package reports.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.reports2.ReportEvent
import app.reports3.ReportsStoreViewModel
import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class ReportsSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val viewModel: ReportsStoreViewModel,
    private val showSnackbar: MutableState<Boolean>,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // When the flag is false nothing is shown or sent; the flag is read here but never reset.
        if (showSnackbar.value) {
            snackbarHostState.showSnackbar(
                context.getString(2132018171),
                null,
                duration = SnackbarDuration.Long,
            )
            // Runs only after showSnackbar returns, which happens once the snackbar is dismissed
            // or times out.
            viewModel.send(ReportEvent.OnInviteBannerDismissedOnboardingSeen)
        }
    }
}
