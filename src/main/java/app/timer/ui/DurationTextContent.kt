/*
 * Wraps six badge values in an object whose composable invoke draws CountBadge with them, passed
 * by position in constructor order.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DurationTextContent(
    private val isRunning: Boolean,
    private val isBreak: Boolean,
    private val duration: String,
    private val isEnabled: Boolean,
    private val modifier: Modifier,
    private val isVisible: Boolean
) {
    @Composable
    operator fun invoke() {
        CountBadge(
            this.isRunning,
            this.isBreak,
            this.duration,
            this.isEnabled,
            this.modifier,
            this.isVisible
        );
    }
}
