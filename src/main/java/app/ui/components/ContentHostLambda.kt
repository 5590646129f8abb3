/*
 * Stores a page's background colour, enabled flag, click handler and column content as fields, so
 * a later call to invoke composes that same page again.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Re-runs [PageWithTopLogo] with the arguments of an earlier call.
 */
class ContentHostLambda(
  val backgroundColor: Color,
  val isEnabled: Boolean,
  val onClick: () -> Unit,
  val children: @Composable ColumnScope.() -> Unit,
  val changed: Int,
) {
  /**
   * Callable only from within a composition, because it calls a composable function.
   */
  @Composable
  operator fun invoke() {
    PageWithTopLogo(backgroundColor, isEnabled, onClick, children)
  }
}
