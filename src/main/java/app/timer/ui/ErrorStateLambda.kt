/*
 * Composable that calls showPlaceholder with a null error.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ErrorStateLambda() {
    showPlaceholder(error = null)
}
