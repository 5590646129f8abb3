package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Re-runs [LoadingOverlay] with the arguments of an earlier call.
 */
class LoadingOverlayLambda(
  val isLoading: Boolean,
  val isCompact: Boolean,
  val content: @Composable () -> Unit,
  val changed: Int,
  val defaultFlags: Int,
) {
  @Composable
  operator fun invoke() {
    // Fields changed and defaultFlags are kept but not used by this call.
    LoadingOverlay(isLoading, isCompact, content)
  }
}
