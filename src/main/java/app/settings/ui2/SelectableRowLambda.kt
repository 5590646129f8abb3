/*
 * Holds the arguments of a selectable row as a composable lambda that draws SelectableWrapper with
 * them when invoked.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private class SelectableRowLambda(
    private val checked: Boolean,
    private val onSelect: () -> Unit,
    private val content: @Composable RowScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = SelectableWrapper(checked, onSelect, content)
}
