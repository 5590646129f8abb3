/*
 * Shows text in the given color by forwarding both to renderText.
 */
package app.calendar2

import androidx.compose.runtime.Composable

@Composable
fun TextLabelContent(
    color: Long,
    text: String
) {
    renderText(color, text)
}
