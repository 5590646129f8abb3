/*
 * Shares one composable lambda that emits nothing, for slots that require content.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object EmptySingletons {
    /**
     * Draws nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
