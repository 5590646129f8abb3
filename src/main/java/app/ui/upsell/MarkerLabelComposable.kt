/*
 * Forwards the modifier, color, marker slot and text slot to SlotCard unchanged and in order,
 * adding no layout of its own.
 */
package app.ui.upsell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun MarkerLabelComposable(
    modifier: Modifier,
    color: Color,
    marker: @Composable () -> Unit,
    text: @Composable () -> Unit,
) {
    SlotCard(modifier, color, marker, text)
}
