package app.ui.components

import androidx.compose.runtime.Composable

object DurationSingletonsB {
    /**
     * Shared empty composable lambdas, built once.
     */
    val lambdaFirst: @Composable () -> Unit = {}
    val lambdaSecond: @Composable () -> Unit = {}
}
