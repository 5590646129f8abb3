/*
 * Draws a segment's text at size H9.B_2.c(14) with weight A1.n_2.H. The color is
 * backgroundActionContainer.strong when selected and contentVariant.secondary otherwise.
 */
package app.ui.components

import app.ui.theme.ThemeColorsAccess

class StyledTextLambda(
    val spec: SegmentedButtonSpec,
    val selected: Boolean
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as G0.k_2
        // o1 masked with 0xb equal to 2 and t() true take the w() path and draw nothing. For
        // example, o1 = 2 passes the first test and o1 = 3 does not.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.w()
        } else {
            val s = spec.text
            val fontSize = H9.B_2.c(14)
            val fontWeight = A1.n_2.H
            val color = if (selected) {
                composer.e(813850582)
                ThemeColorsAccess.currentColors(composer).backgroundActionContainer.strong
            } else {
                composer.e(813851574)
                ThemeColorsAccess.currentColors(composer).contentVariant.secondary
            }
            // This single G follows whichever of the two keyed e calls ran.
            composer.G()
            D0.a7_2.b(
                s, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                composer, 199680, 3120, 120786
            )
        }
        return Unit
    }
}
