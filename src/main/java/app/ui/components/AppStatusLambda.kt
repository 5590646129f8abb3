package app.ui.components

import androidx.compose.runtime.Composable
import app.effects2.AppStatusState

/**
 * Re-runs [statusIcon] with the arguments of an earlier call.
 */
class AppStatusLambda(
  val appStatus: AppStatusState,
  val changed: Int,
) {
  @Composable
  operator fun invoke() {
    // The field changed is carried along but not passed to the call.
    statusIcon(appStatus)
  }
}
