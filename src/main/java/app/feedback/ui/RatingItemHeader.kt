/*
 * Lazy-list item that shows FeedbackDialogs.ConfirmDialog for the stored sheet action supplier,
 * ignoring the item scope and composer arguments.
 */
package app.feedback.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.SheetActionSupplier

internal class RatingItemHeader(
  private val target: SheetActionSupplier,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    FeedbackDialogs.ConfirmDialog(target)
  }
}
