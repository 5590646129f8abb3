/*
 * Holds one toolbar lambda wrapped by O0.a_2 under a fixed key; when run, it passes the y0.m_2.a()
 * icon, a resource string and the theme's primary icon tint to Q2_2.b.
 */
package app.ui.components

import D0.Q2_2
import app.ui.theme.ThemeColorsAccess

object ToolbarSingletons {
    val toolbarContent = O0.a_2(-2037727846, ToolbarLambda, false)

    object ToolbarLambda : Function2<G0.k_2, Int, Unit> {
        override fun invoke(composer: G0.k_2, changed: Int) {
            // Skips when the inputs are unchanged and the composer allows skipping.
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                val icon = y0.m_2.a()
                val tint = ThemeColorsAccess.colors(composer).icon.primary
                Q2_2.b(icon, k8.d_2.f(composer, 2132017430), null, tint, composer, 0, 4)
            }
        }
    }
}
