/*
 * Renders a LazyColumn with default settings, filled by CustomizablePickerLambda built with arg 0.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal object TertiaryActionLambda { @Composable operator fun invoke() { LazyColumn(
            content = CustomizablePickerLambda( arg = 0)
        ) } }
