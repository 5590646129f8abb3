/*
 * Holds one shared composable lambda that renders TorveRio with its default view model.
 */
package app.torverio

import androidx.compose.runtime.Composable

object ScaffoldLambdas {
    val scaffoldContent: @Composable () -> Unit = { TorveRio() }
}
