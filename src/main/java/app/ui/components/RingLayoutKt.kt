/*
 * Stacks three layers in one Box sized to its content: the outer ring, the inner ring inset by
 * strokeWidth, and the center content on top.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun RingLayout(
    outerRingContent: @Composable () -> Unit,
    innerRingContent: @Composable () -> Unit,
    centerContent: @Composable () -> Unit,
    strokeWidth: Dp,
    modifier: Modifier
): Unit {
    Box(
        modifier = modifier.wrapContentSize()
    ) {
        outerRingContent.invoke()
        // Padding by strokeWidth on every side insets the inner ring, so with 8dp it is 16dp
        // smaller in each dimension. Later children draw over earlier ones.
        Box(modifier = Modifier.padding(strokeWidth)) {
            innerRingContent.invoke()
        }
        val modifier1 = Modifier.align(Alignment.Center)
        Box(modifier = modifier1, contentAlignment = Alignment.Center) {
            centerContent.invoke()
        }
    }
}
