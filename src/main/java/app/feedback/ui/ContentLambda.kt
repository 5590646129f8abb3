/*
 * Draws one of three composables chosen by kind, casting payload to the type that branch needs.
 */
package app.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar.ui.CalendarItemViews
import app.timeentry2.TeamMember
import reports.ui.ListUpdateEffect

internal class ContentLambda(
  private val kind: Int,
  private val payload: Any,
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // Kind 0 expects a composable, 1 a Modifier, and every other value a TeamMember; a mismatched
    // payload fails with ClassCastException when invoked.
    when (kind) {
      0 -> FeedbackDialogs.DialogSurface(payload as @Composable () -> Unit)
      1 -> CalendarItemViews.ShadowBox(payload as Modifier)
      else -> ListUpdateEffect.update(payload as TeamMember)
    }
  }
}
