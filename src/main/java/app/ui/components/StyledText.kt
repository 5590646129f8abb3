/*
 * Renders single-line, ellipsized text in a Row and tracks whether it fits. Each text layout sets
 * a remembered flag to false when the text overflows, and that flag drives the visibleWhen
 * modifier. After every composition the flag is passed to onTextLayout, so the caller gets a
 * Boolean rather than a layout result.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.ui.modifier.combinedWith
import app.ui.modifier.visibleWhen

@Composable
fun RowScope.renderText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    color: Color,
    weight: Float,
    onTextLayout: (Any?) -> Unit = {}
) {
    // Starts true, so before the first layout the text counts as fitting.
    val localShowSettings = remember { mutableStateOf(true) }

    val localModifier = Modifier
        .visibleWhen { localShowSettings.value }
        .combinedWith(Modifier.weight(weight, fill = false))

    Text(
        text = text,
        modifier = localModifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { result -> localShowSettings.value = !result.hasVisualOverflow }
    )

    // Reports the current layout state to the caller after every composition.
    SideEffect { onTextLayout(localShowSettings.value) }
}
