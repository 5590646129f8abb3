/*
 * Draws a text button labeled with message in contentColor. Clicking it calls performAction on the
 * snackbar data.
 */
package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class SnackbarContentLambda(
    val contentColor: Color,
    val snackbarData: SnackbarData,
    val message: String
) {
    @Composable
    operator fun invoke() {
        val colors = ButtonDefaults.textButtonColors(contentColor = contentColor)
        val data = snackbarData
        // remember keyed on data keeps one click lambda until the snackbar data changes.
        val onClick = remember(data) { { data.performAction() } }
        TextButton(onClick = onClick, colors = colors) {
            Text(message, color = contentColor)
        }
    }
}
