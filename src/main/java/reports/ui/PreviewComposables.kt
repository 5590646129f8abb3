/*
 * Keeps one empty composable lambda and returns that same instance.
 */
package reports.ui

import androidx.compose.runtime.Composable

object PreviewComposables {

  private val previewContent: @Composable () -> Unit = {}

  fun previewContent(): @Composable () -> Unit =
    previewContent
}
