/*
 * Captures title, message, icon and color ids plus affirmative and negative callbacks, and passes
 * them unchanged to FeedbackDialogs.FeedbackDialogBody on invoke.
 */
package app.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class ConfirmDialogLambda(
  private val titleId: Int,
  private val messageId: Int,
  private val iconId: Int,
  private val colorId: Int,
  private val onAffirmativeCallToAction: () -> Unit,
  private val onNegativeCallToAction: () -> Unit,
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // The four ids are all Int, so a swapped argument order would still compile.
    FeedbackDialogs.FeedbackDialogBody(
        titleId, messageId, iconId, colorId, onAffirmativeCallToAction, onNegativeCallToAction)
  }
}
