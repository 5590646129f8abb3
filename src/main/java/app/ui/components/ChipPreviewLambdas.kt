/*
 * Holds empty composable lambdas with a ColumnScope receiver, so both draw nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ChipPreviewLambdas {
    val chipPreviewLambda: @Composable ColumnScope.() -> Unit = {}

    private val chipPreviewContentAlt: @Composable ColumnScope.() -> Unit = {}
}
