/*
 * Draws dialog content inside ElevatedBox, on a background filled with containerColor in the
 * theme's medium shape and padded vertically by verticalPadding dp, and sends system back presses
 * to onDismiss while it is composed.
 */
package app.alert

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DialogBoxContent(
    containerColor: Color,
    verticalPadding: Float,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    ElevatedBox {
        Box(
            modifier = Modifier
                .background(containerColor, MaterialTheme.shapes.medium)
                .padding(vertical = verticalPadding.dp)
        ) {
            content();
        }
        BackHandler(onBack = { onDismiss() })
    }
}
