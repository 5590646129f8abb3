/*
 * Holds a full set of ConfirmDialog arguments in one callable object, so the same dialog can be
 * composed again later from a single stored function value.
 */
package app.alert

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that calls [ConfirmDialog] again with the captured arguments.
 */
private class AlertDialogLambda(
    private val title: String,
    private val message: String,
    private val confirmButtonText: String,
    private val onConfirmRequest: () -> Unit,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val onCancelRequest: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Each call rebuilds ConfirmDialog from the same stored values, so the dialog shown is
        // identical on every invocation of this object.
        ConfirmDialog(
            title = title,
            message = message,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            onCancelRequest = onCancelRequest,
        )
    }
}
