/*
 * Renders the add-goals placeholder and passes the add callback through unchanged.
 */
package app.goals2

import androidx.compose.runtime.Composable

@Composable
private fun ActionButtonContent(onAdd: () -> Unit) {
    AddGoalsPlaceholder(onAdd = onAdd)
}
