/*
 * Bottom sheet destination body that ignores its scope, back stack entry and changed flags. It
 * calls showStartEditScreen with only the captured sheet state, two null arguments and flags 0.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.bottomsheet.ModalBottomSheetState
import app.sheet.PeekableBottomSheetScope
import app.startedit.showStartEditScreen

class PeekableBottomSheetContent(@JvmField val bottomSheetState: ModalBottomSheetState) :
  (PeekableBottomSheetScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(bottomSheetScope: PeekableBottomSheetScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    showStartEditScreen(null, null, bottomSheetState, composer, 0)
  }
}
