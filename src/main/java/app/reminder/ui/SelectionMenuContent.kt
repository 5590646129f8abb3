/*
 * Wraps the arguments for IconPopup in a composable function object; each invocation passes the
 * stored selection, expanded flag, dismiss callback and selection callback through unchanged.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import app.timeentry2.Goal

class SelectionMenuContent(
    private val selection: Goal.Icon,
    private val expanded: Boolean,
    private val onDismiss: () -> Unit,
    private val onIconSelected: (Goal.Icon) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconPopup(
            selection = selection,
            expanded = expanded,
            onDismiss = onDismiss,
            onIconSelected = onIconSelected,
        )
    }
}
