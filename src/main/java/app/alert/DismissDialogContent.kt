/*
 * Shows children in a TogglDialog that passes dismiss requests to onDismissRequest and uses
 * scrimColor, by default scrimColorDefault, as its backgroundColor.
 */
package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weltera.common.feature.compose.common.TogglDialog

@Composable
fun DismissDialogContent(
    onDismissRequest: () -> Unit,
    scrimColor: Color = scrimColorDefault,
    children: @Composable () -> Unit,
) {
    TogglDialog(
        onDismissRequest = onDismissRequest,
        children = children,
        backgroundColor = scrimColor,
    )
}
