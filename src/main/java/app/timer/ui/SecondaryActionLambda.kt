/*
 * Renders a LazyColumn with default settings, filled by ReducerLambda built with arg 0.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal object SecondaryActionLambda { @Composable operator fun invoke() { LazyColumn(
            content = ReducerLambda( arg = 0)
        ) } }
