package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Empty composable lambdas kept as shared instances.
 */
object ChipPreviewLambdas {
    val chipPreviewLambda: @Composable i0.w_2.() -> Unit = {}

    private val chipPreviewContentAlt: @Composable i0.w_2.() -> Unit = {}
}
