package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun DismissDialogContent(
    onDismissRequest: () -> Unit,
    scrimColor: Color = scrimColorDefault,
    children: @Composable () -> Unit,
) {
    // Scrim color defaults to scrimColorDefault unless a caller overrides it.
    DismissibleDialog(
        onDismissRequest = onDismissRequest,
        content = children,
        scrimColor = scrimColor,
    )
}
