/*
 * Wraps a composable lambda in an object whose invoke runs it unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content.invoke()
    }
}
