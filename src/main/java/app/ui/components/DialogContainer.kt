/*
 * Wraps dialog content in a card of limited width and sends the back button to the dismiss
 * callback.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess

/**
 * The frame of a dialog drawn in a dialog window (a dialog destination's fragment): its content on
 * the surface colour, at most 320dp wide; back asks to dismiss.
 */
@Composable
fun DialogContainer(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    // While this composable is in composition, a system back press calls onDismissRequest instead
    // of the default back handling.
    BackHandler(onBack = onDismissRequest)
    // The background is painted in the theme's medium shape behind the content; wider content is
    // held to 320dp.
    Box(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .background(ThemeColorsAccess.currentColors().surface.card, MaterialTheme.shapes.medium)
    ) {
        content()
    }
}
