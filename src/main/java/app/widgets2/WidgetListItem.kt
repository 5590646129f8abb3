/*
 * Draws one row with the action built by content; for a 3-entry list, indices 0 and 1 get a
 * divider after them and index 2 gets none.
 */
package app.widgets2

import androidx.compose.runtime.Composable
import androidx.glance.action.Action
import app.widgets.TimeEntrySuggestion

@Composable
fun <T : TimeEntrySuggestion> WidgetListItem(
    entry: T,
    content: (T) -> Action,
    index: Int,
    list: List<T>
) {
    widgetRow(entry, content(entry))
    // No divider after the last entry.
    if (index != list.size - 1) {
        previewWidget()
    }
}
