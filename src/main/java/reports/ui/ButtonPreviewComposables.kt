/*
 * Holds one composable lambda for row-scoped button content that shows a single string resource,
 * and returns that same instance on every call.
 */
package reports.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonPreviewComposables {

  private val buttonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(2132018559))
  }

  fun buttonContent(): @Composable RowScope.() -> Unit =
    buttonContent
}
