/*
 * Builds a composable lambda that shows the given text in the theme's secondary content color.
 */
package reports.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.appColors

fun TextContent(text: String): @Composable () -> Unit = {
    Text(
        text = text,
        color = appColors().content.secondary,
    )
}
