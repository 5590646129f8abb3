/*
 * Keeps one composable lambda instance that draws ButtonLambda and reuses it on every access.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

internal object ButtonLambdas {
    val buttonLambda = @Composable { ButtonLambda() }
}
