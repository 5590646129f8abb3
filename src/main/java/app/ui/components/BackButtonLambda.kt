package app.ui.components

import androidx.compose.runtime.Composable
import com.weltera.common.feature.compose.common.BackButton

/**
 * Re-runs [BackButton] with the arguments of an earlier call.
 */
class BackButtonLambda(
  val backButtonPressed: () -> Unit,
  val changed: Int,
) {
  @Composable
  operator fun invoke() {
    // The field changed is not passed on.
    BackButton(backButtonPressed)
  }
}
