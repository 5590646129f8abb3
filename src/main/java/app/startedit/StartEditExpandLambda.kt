/*
 * Suspend callback that animates the given bottom sheet to Expanded through SheetStateHelper,
 * ignoring the scope it receives.
 */
package app.startedit

import app.bottomsheet.BottomSheetValue
import app.bottomsheet.ModalBottomSheetState
import app.sheet.SheetStateHelper
import kotlinx.coroutines.CoroutineScope

class StartEditExpandLambda(
  private val state: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    SheetStateHelper.animateTo(state, BottomSheetValue.Expanded)
  }
}
