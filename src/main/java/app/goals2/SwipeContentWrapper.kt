/*
 * Row-scoped pass-through that invokes the given content once and adds nothing.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.SwipeContentWrapper(content: @Composable () -> Unit) {
    content()
}
