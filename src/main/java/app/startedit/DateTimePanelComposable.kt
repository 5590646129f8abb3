/*
 * Wraps the arguments for one DateTimePanel call in an object whose invoke() composes that panel.
 * It passes every stored value and both click callbacks through unchanged and holds no state of
 * its own.
 */
package app.startedit

import androidx.compose.runtime.Composable

private class DateTimePanelComposable(
    private val target: DateTimeTarget,
    private val label: String,
    private val time: String?,
    private val date: String?,
    private val enabled: Boolean,
    private val onTimeClicked: () -> Unit,
    private val onDateClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DateTimePanel(
            target = target,
            label = label,
            time = time,
            date = date,
            enabled = enabled,
            onTimeClicked = onTimeClicked,
            onDateClicked = onDateClicked
        )
    }
}
