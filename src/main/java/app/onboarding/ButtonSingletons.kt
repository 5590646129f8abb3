/*
 * Holds reusable button content lambdas, each created once through O0.a_2 with its own fixed key,
 * so every caller shares the same instance.
 */
package app.onboarding

import D0.a7_2
import app.ui.theme.ThemeColorsAccess
import i0.J0_2

object ButtonSingletons {
    /**
     * Passes the label with the current theme's accent.primary colour, read from composer each
     * time the lambda runs. w() is called instead when changed masked with 0x51 equals 16 and t()
     * is true.
     */
    val upgradeButtonContent = O0.a_2(-980876049, { _: J0_2, composer: G0.k_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            a7_2.b(
                "UPGRADE", null, ThemeColorsAccess.currentColors(composer).accent.primary, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
            )
        }
    }, false)
    /**
     * Built the same way as the upgrade label, differing only in its key and text.
     */
    val tellMeMoreButtonContent = O0.a_2(-2080532200, { _: J0_2, composer: G0.k_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            a7_2.b(
                "Tell me more", null, ThemeColorsAccess.currentColors(composer).accent.primary, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
            )
        }
    }, false)
    /**
     * Unlike the two label lambdas, this one takes no leading J0_2 argument and tests changed
     * masked with 0xb against 2.
     */
    val primaryButtonContent = O0.a_2(-936990052, { composer: G0.k_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
        }
    }, false)
}
