/*
 * Holds a modifier, a width and content and, when invoked as a composable, hands them to
 * WidthContainer.Content.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifiedContentLambda(
    val modifier: Modifier,
    val width: Float,
    val content: @Composable () -> Unit,
    val changedFlags: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = WidthContainer.Content(modifier, width, content)
}
