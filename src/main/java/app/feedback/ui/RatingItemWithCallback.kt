/*
 * Lazy-list item that draws FeedbackDialogs.CallToActionDialog with the stored sender and sheet
 * action supplier; it matches RatingItemWithAction except for which dialog it draws.
 */
package app.feedback.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.SheetActionSupplier
import app.timer.ui.ActionSender

internal class RatingItemWithCallback(
  private val send: ActionSender,
  private val target: SheetActionSupplier,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    FeedbackDialogs.CallToActionDialog(send, target)
  }
}
