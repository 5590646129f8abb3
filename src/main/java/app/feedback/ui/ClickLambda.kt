/*
 * Stores an icon id and click callback, and on invoke draws FeedbackDialogs.IconActionButton with
 * them, ignoring the composer arguments.
 */
package app.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ClickLambda(
  private val iconId: Int,
  private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    FeedbackDialogs.IconActionButton(iconId, onClick)
  }
}
