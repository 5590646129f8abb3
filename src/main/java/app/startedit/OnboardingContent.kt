package app.startedit

import androidx.compose.runtime.Composer
import app.compose.BottomCardComposables
import onboardingui.OnboardingStoreViewModel

/**
 * Composable wrapper for OnboardingHost; the caller's changed value is replaced by flags or 1.
 */
public class OnboardingContent(
    private val onboardingStore: OnboardingStoreViewModel,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        OnboardingHost(onboardingStore, composer, BottomCardComposables.updateChangedFlags(flags or 1))
    }
}
