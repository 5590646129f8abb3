/*
 * Packs the arguments of ConfirmDialogContent, including its isEnabled flag and three separate
 * callbacks, into one composable function value that can be invoked any number of times.
 */
package app.alert

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that calls [ConfirmDialogContent] again with the captured arguments.
 */
private class SecondaryAlertLambda(
    private val title: String,
    private val message: String,
    private val isEnabled: Boolean,
    private val confirmButtonText: String,
    private val onConfirmRequest: () -> Unit,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val onCancelRequest: () -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The three callbacks stay distinct, so confirm, dismiss and cancel each reach
        // ConfirmDialogContent as their own handler.
        ConfirmDialogContent(
            title = title,
            message = message,
            isEnabled = isEnabled,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            onCancelRequest = onCancelRequest,
        )
    }
}
