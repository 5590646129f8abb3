/*
 * Wraps the arguments for IconPicker in a composable function object; each invocation passes the
 * stored modifier, icon, enabled flag and callback through unchanged.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timeentry2.Goal

class IconPickerContent(
    private val modifier: Modifier,
    private val icon: Goal.Icon,
    private val enabled: Boolean,
    private val onIconSelected: (Goal.Icon) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconPicker(
            modifier = modifier,
            icon = icon,
            enabled = enabled,
            onIconSelected = onIconSelected,
        )
    }
}
