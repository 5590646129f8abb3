/*
 * Wraps the caller's content in a goal card and passes the delete callback and enabled flag
 * straight through to it.
 */
package app.goals2

import androidx.compose.runtime.Composable

@Composable
private fun DeleteContent(
    onDelete: () -> Unit,
    isEnabled: Boolean,
    content: @Composable () -> Unit
) {
    GoalCard(
        onDeleteTapped = onDelete,
        isEnabled = isEnabled,
        content = content
    )
}
