/*
 * Shows a full-width BottomCard containing a PromptContent with a title, a subtitle, a main action
 * and a secondary action, with all four strings loaded through k8.d_2.f by fixed ids. A
 * BackPressAction is also handed to f.f_2.a. Unless the early branches skip it, the
 * onboardingStore argument is replaced by an OnboardingStoreViewModel obtained from the current
 * ViewModelStoreOwner. That one store instance is then shared by both actions and the back action.
 */
package app.onboarding

import app.camera.HideHelpLambda
import app.navigation.BackPressAction
import onboardingui.OnboardingStoreViewModel
import app.restriction.ui.ZeroArgAction
import app.ui.components.BottomCard
import app.ui.prompt.PromptContent
import app.ui.theme.SpacingTokens

fun OnboardingScreen(
    onboardingStore: OnboardingStoreViewModel,
    composer: G0.k_2,
    changed: Int
) {
    var store = onboardingStore
    val restartComposer = composer.q(-571342493)
    // The or 2 forces bit 1 on, so this test only passes when bits 0 and 3 of changed are clear.
    // For example, changed 0 gives 2, while changed 1 gives 3 and skips this path.
    if (((changed or 2) and 0xb) == 2 && restartComposer.t()) {
        restartComposer.w()
    } else {
        restartComposer.u0()
        // When bit 0 of changed is set and g0() is false, the lookup is skipped and the caller's
        // onboardingStore stays in use.
        if ((changed and 1) != 0 && !restartComposer.g0()) {
            restartComposer.w()
        } else {
            // default store taken from the current ViewModelStoreOwner
            restartComposer.e(1890788296)
            // checkNotNull throws IllegalStateException with this message when M3.a_2.a returns
            // null.
            val owner = checkNotNull(M3.a_2.a(restartComposer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val factory = H3.a_2.a(owner, restartComposer)
            restartComposer.e(1729797275)
            val extras = if (owner is androidx.lifecycle.m_2) owner.defaultViewModelCreationExtras else L3.a_2.a_3.b
            val viewModel = M3.b_2.a(OnboardingStoreViewModel::class.java, owner, null, factory, extras, restartComposer)
            restartComposer.W(false)
            restartComposer.W(false)
            store = viewModel as OnboardingStoreViewModel
        }
        restartComposer.X()
        // This val fixes store's current value, so ZeroArgAction, HideHelpLambda and
        // BackPressAction all receive the same instance.
        val cardStore = store
        BottomCard(
            androidx.compose.foundation.layout.i_2.d(androidx.compose.ui.e_2.a_2.z, 1.0f),
            null,
            null,
            O0.c_2.b(restartComposer, 256962206, { _: i0.w_2, contentComposer: G0.k_2, contentChanged: Int ->
                if ((contentChanged and 0x51) == 16 && contentComposer.t()) {
                    contentComposer.w()
                } else {
                    val title = k8.d_2.f(contentComposer, 2132017494)
                    val subtitle = k8.d_2.f(contentComposer, 2132017492)
                    val ctaLabel = k8.d_2.f(contentComposer, 2132017493)
                    val secondaryCtaLabel = k8.d_2.f(contentComposer, 2132017491)
                    // ZeroArgAction is paired with ctaLabel and HideHelpLambda with
                    // secondaryCtaLabel, which follows the order of the arguments.
                    PromptContent(
                        title,
                        subtitle,
                        ctaLabel,
                        ZeroArgAction(4, cardStore),
                        secondaryCtaLabel,
                        HideHelpLambda(1, cardStore),
                        contentComposer,
                        0
                    )
                    Ab.c_2.b(
                        contentComposer,
                        androidx.compose.foundation.layout.i_2.e(
                            androidx.compose.ui.e_2.a_2.z,
                            SpacingTokens.cardBottomSpacing
                        )
                    )
                }
            }),
            restartComposer,
            3078,
            6
        )
        f.f_2.a(false, BackPressAction(1, cardStore), restartComposer, 0, 1)
    }
    // store is the var after any lookup, so the next call receives the looked-up view model rather
    // than the original argument.
    restartComposer.a0()?.d = { nextComposer: G0.k_2, _: Int ->
        OnboardingScreen(store, nextComposer, Eh.g_2.i(changed or 1))
    }
}
