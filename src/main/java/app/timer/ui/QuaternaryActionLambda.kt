/*
 * Renders a LazyColumn with default settings whose items come from SectionsLambda built with arg
 * 1.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.settings.sections.SectionsLambda

internal object QuaternaryActionLambda { @Composable operator fun invoke() { LazyColumn(
            content = SectionsLambda( arg = 1)
        ) } }
