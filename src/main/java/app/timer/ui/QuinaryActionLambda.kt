/*
 * Renders a LazyColumn with default settings, filled by TimeLambdaFactory built with arg 0.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal object QuinaryActionLambda { @Composable operator fun invoke() { LazyColumn(
            content = TimeLambdaFactory( arg = 0)
        ) } }
