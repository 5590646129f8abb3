/*
 * Wraps a composable in a new composable lambda that simply invokes it.
 */
package reports.ui

import androidx.compose.runtime.Composable

fun ContentWrapper(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
