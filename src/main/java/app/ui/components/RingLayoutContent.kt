/*
 * Holds the three content lambdas, the stroke width and the modifier for RingLayout, and invoking
 * it calls RingLayout with them in the same order.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class RingLayoutContent(
    private val outerRingContent: @Composable () -> Unit,
    private val innerRingContent: @Composable () -> Unit,
    private val centerContent: @Composable () -> Unit,
    private val strokeWidth: Dp,
    private val modifier: Modifier,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        RingLayout(
            outerRingContent,
            innerRingContent,
            centerContent,
            strokeWidth,
            modifier
        )
    }
}
