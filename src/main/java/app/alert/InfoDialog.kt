package app.alert

import androidx.compose.runtime.Composable

/**
 * A dialog that tells something and has one button: the app's alert dialog body (title, message,
 * buttons) with no dismiss button, as a blank dismiss label hides it.
 */
@Composable
fun InfoDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
) {
    DismissDialogContent(onDismissRequest = onDismissRequest) {
        AlertContentLambda(
            title = title,
            text = message,
            confirmButtonText = confirmText,
            // The flag colours the confirm label as destructive; this plain OK is not.
            isEnabled = false,
            onConfirmRequest = onConfirm,
            dismissButtonText = "",
            onDismissRequest = onDismissRequest,
        )
    }
}
