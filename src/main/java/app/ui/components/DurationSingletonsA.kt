package app.ui.components

import androidx.compose.runtime.Composable

object DurationSingletonsA {
    /**
     * Shared empty composable lambdas, built once.
     */
    val lambdaInstance: @Composable () -> Unit = {}

    val lambdaInstance3: @Composable () -> Unit = {}
}
