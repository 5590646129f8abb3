/*
 * Stores an enabled flag and content, then on invoke renders them through AnimatedToggle.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

class TimeEntryContentLambda2(
    private val isEnabled: Boolean,
    private val content: @Composable () -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        AnimatedToggle(isEnabled, content)
    }
}
