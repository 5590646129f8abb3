/*
 * Renders a LazyColumn with default modifier and state, filled by LazyColumnLambda built with arg
 * 0.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal object PrimaryActionLambda { @Composable operator fun invoke() { LazyColumn(
            content = LazyColumnLambda( arg = 0)
        ) } }
