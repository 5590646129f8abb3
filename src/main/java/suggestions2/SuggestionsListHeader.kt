/*
 * Header row content for a suggestions list: an UppercaseText title from k8.d_2.f and an
 * ActionButton that gets onHideClick and a modifier made with the string "HideSuggestionsButton".
 * The row node is opened with e, e and s, then created or reused, and given its measure policy,
 * locals and key hash. After its children it is closed by G, H, G, G in reverse order. The
 * button's Boolean argument is a value remembered in a composer slot and tied to the suggestions
 * list.
 */
package suggestions2

import app.suggestions.SuggestionViewModel
import app.ui.buttons.ActionButton
import app.ui.components.UppercaseText
import app.ui.theme.SpacingTokens

internal class SuggestionsListHeader(
    private val suggestions: List<SuggestionViewModel>,
    private val onHideClick: () -> Unit,
) : Function3<j0.b_2, G0.k_2, Int, Unit> {


    override fun invoke(itemScope: j0.b_2, composer: G0.k_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            val verticalAlignment = S0.b_2.a_2.k
            val horizontalArrangement = i0.e_2.g
            val modifierCompanion = androidx.compose.ui.e_2.a_2.z
            // Spacing values come from SpacingTokens, and one of them is the sum space8 + space4.
            val modifier = androidx.compose.foundation.layout.g_2.j(
                androidx.compose.foundation.layout.g_2.h(
                    androidx.compose.foundation.layout.i_2.d(modifierCompanion, 1.0f),
                    SpacingTokens.space16, 0.0f, 2
                ),
                0.0f, SpacingTokens.space24, 0.0f, SpacingTokens.space8 + SpacingTokens.space4, 5
            )
            // row layout node holding the title and the hide button
            composer.e(693286680)
            val measurePolicy = i0.I0_2.a(horizontalArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val nodeFactory = n1.e_2.a_2.b_5
            val materialized = l1.A_2.b(modifier)
            // If composer.u() is not a G0.e_2, G0.i_2.w() runs and a NullPointerException stops
            // the row from being drawn.
            if (composer.u() !is G0.e_2<*>) {
                G0.i_2.w()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.B(nodeFactory)
            } else {
                composer.A()
            }
            G0.u1_2.a(composer, n1.e_2.a_2.g_4, measurePolicy)
            G0.u1_2.a(composer, n1.e_2.a_2.f_4, localMap)
            val setCompositeKeyHash = n1.e_2.a_2.i
            if (composer.m() || composer.f() != compositeKeyHash) {
                G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            materialized.invoke(G0.T0_2<Any?>(composer), composer, 0)
            composer.e(2058660585)
            UppercaseText(k8.d_2.f(composer, 2132018209), null, composer, 0, 2)
            // remembered per suggestions list: true when no suggestion is a placeholder
            composer.e(409810369)
            val suggestionsChanged = composer.J(suggestions)
            var cached = composer.f()
            // The Boolean is recomputed only when composer.J(suggestions) reports a change or the
            // slot read by composer.f() equals G0.k_2.a_2.a, and is then stored with composer.C.
            // For example, a list holding a "suggestion-placeholder-1" item yields false, and an
            // empty list yields true.
            if (suggestionsChanged || cached == G0.k_2.a_2.a) {
                cached = suggestions.none { it.isPlaceholder() }
                composer.C(cached)
            }
            // A non-Boolean value in that slot makes this cast throw ClassCastException.
            val hasNoPlaceholders = cached as Boolean
            composer.G()
            ActionButton(
                o1.a1_2.a(modifierCompanion, "HideSuggestionsButton"),
                hasNoPlaceholders,
                onHideClick,
                composer,
                6
            )
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
