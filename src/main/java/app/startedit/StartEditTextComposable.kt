/*
 * Wraps the arguments to showStartEditText in an object whose invoke() composes it with the stored
 * text, enabled flag, click handler and modifier.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class StartEditTextComposable(
    private val text: String,
    private val enabled: Boolean,
    private val onClicked: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        showStartEditText(text = text, enabled = enabled, onClicked = onClicked, modifier = modifier)
    }
}
