/*
 * A composable function object whose invocation calls IconList with the stored selected icon and
 * selection callback.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import app.timeentry2.Goal

class RecurrenceMenuContent(
    private val selection: Goal.Icon,
    private val onIconSelected: (Goal.Icon) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconList(
            selection = selection,
            onIconSelected = onIconSelected,
        )
    }
}
