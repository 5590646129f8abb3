/*
 * Adapts StartEditScreen to a composable function value taking (Composer, Int). invoke ignores
 * both arguments and renders the screen with the two nullable view models and the sheet state
 * captured at construction.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.ModalBottomSheetState
import onboardingui.OnboardingStoreViewModel

class BottomSheetLambda(private val store: StartEditStoreViewModel?, private val onboardingStore: OnboardingStoreViewModel?, private val modalBottomSheetState: ModalBottomSheetState) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        StartEditScreen(store = store, onboardingStore = onboardingStore, modalBottomSheetState = modalBottomSheetState)
    }
}
