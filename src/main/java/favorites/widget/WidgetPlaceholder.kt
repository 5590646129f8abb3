/*
 * Holds the empty-state view the favorites widget passes to RenderProjectState as its placeholder.
 */
package favorites.widget

import androidx.compose.runtime.Composable

object WidgetPlaceholder {
    val placeholderContent: @Composable () -> Unit = {
        app.ui.notice.RenderEmptyState(false)
    }
}
