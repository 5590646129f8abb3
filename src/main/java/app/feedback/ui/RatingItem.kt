/*
 * Lazy-list item that draws FeedbackDialogs.ImpressionFeedback with the stored rating sender and
 * duration check; the LazyItemScope receiver and composer arguments go unused.
 */
package app.feedback.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.timer.ui.ActionOrDurationCheck
import app.timer.ui.SendUserRatingRunnable

internal class RatingItem(
  private val sendAction: SendUserRatingRunnable,
  private val durationCheck: ActionOrDurationCheck,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    FeedbackDialogs.ImpressionFeedback(sendAction, durationCheck)
  }
}
