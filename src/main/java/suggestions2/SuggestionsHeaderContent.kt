/*
 * Box content that draws a continue icon inside a clickable, spaced area. invoke builds a modifier
 * from SpacingTokens.space32 and space16 and wraps it with onClick in clickableModifier. It then
 * opens nested composer groups through e, e, s, creates or reuses a layout node, and writes the
 * node's measure policy, locals and key hash. After emitting continueIcon inside another e group,
 * it closes everything with G, H, G, G, in reverse order of opening.
 */
package suggestions2

import app.ui.components.continueIcon
import app.ui.modifier.clickableModifier
import app.ui.theme.SpacingTokens

class SuggestionsHeaderContent(
    private val enabled: Boolean,
    private val onClick: DeferredActionRunner
) : Function3<i0.o_2, G0.k_2, Int, Unit> {

    override fun invoke(boxScope: i0.o_2, composer: G0.k_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            val contentAlignment = S0.b_2.a_2.e
            val paddedModifier = androidx.compose.foundation.layout.g_2.j(
                androidx.compose.foundation.layout.i_2.b,
                SpacingTokens.space32, 0.0f, SpacingTokens.space16, 0.0f, 10
            )
            val disabled = !enabled
            // The inverted enabled flag goes last, so enabled false passes true there.
            val modifier = clickableModifier(1, onClick, paddedModifier, null, disabled)
            // box layout node holding the continue icon
            composer.e(733328855)
            val measurePolicy = i0.m_2.c(contentAlignment, false, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val nodeFactory = n1.e_2.a_2.b_5
            val materialized = l1.A_2.b(modifier)
            // When composer.u() is not a G0.e_2, G0.i_2.w() runs and a NullPointerException ends
            // invoke before any node is made.
            if (composer.u() !is G0.e_2<*>) {
                G0.i_2.w()
                throw NullPointerException()
            }
            composer.s()
            // composer.m() chooses composer.B with nodeFactory to build a node; otherwise
            // composer.A is called.
            if (composer.m()) {
                composer.B(nodeFactory)
            } else {
                composer.A()
            }
            G0.u1_2.a(composer, n1.e_2.a_2.g_4, measurePolicy)
            G0.u1_2.a(composer, n1.e_2.a_2.f_4, localMap)
            val setCompositeKeyHash = n1.e_2.a_2.i
            // The key hash is written only when composer.m() is true or composer.f() differs from
            // it.
            if (composer.m() || composer.f() != compositeKeyHash) {
                G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            materialized.invoke(G0.T0_2<Any?>(composer), composer, 0)
            composer.e(2058660585)
            continueIcon(null, composer, 0)
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
