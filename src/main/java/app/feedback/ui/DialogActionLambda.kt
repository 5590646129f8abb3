package app.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.torverio.TorveRio
import app.torverio.TorveRioViewModel

/**
 * Picks what to draw from kind: 0 shows the confirm dialog, any other value shows
 * TorveRio.
 */
internal class DialogActionLambda(
  private val kind: Int,
  private val payload: Any,
) : Function2<Composer, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      // The cast is unchecked, so payload must match kind or the call fails at runtime.
      0 -> FeedbackDialogs.ConfirmDialog(payload as () -> Unit)
      else -> TorveRio(payload as TorveRioViewModel)
    }
  }
}
