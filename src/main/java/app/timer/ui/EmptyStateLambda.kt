/*
 * Composable that draws TimerLogEmptyState, used by PlaceholderLambdas.emptyLambda.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

@Composable
internal fun EmptyStateLambda() {
    TimerLogEmptyState()
}
