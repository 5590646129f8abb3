package app.startedit

import androidx.compose.runtime.Composer
import app.compose.BottomCardComposables
import onboardingui.OnboardingStoreViewModel

/**
 * Composable wrapper for OnboardingSheet; the caller's changed value is not used.
 */
public class OnboardingBanner(
    private val onboardingStore: OnboardingStoreViewModel,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        OnboardingSheet(onboardingStore, composer, BottomCardComposables.updateChangedFlags(flags or 1))
    }
}
