package app.onboarding

import D0.a7_2
import app.ui.components.AnnotatedTextHelper
import app.ui.theme.ThemeColorsAccess
import i0.J0_2

object TextButtonSingletons {
    /**
     * Text-button label: a resource string drawn at 15 sp in the theme's primary text color.
     */
    val textButtonContent = O0.a_2(-1149018411, { _: J0_2, composer: G0.k_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            val text = AnnotatedTextHelper.toAnnotatedString(AnnotatedTextHelper.resolveText(composer, 2132018472))
            val fontSize = H9.B_2.c(15)
            a7_2.c(
                text, null, ThemeColorsAccess.currentColors(composer).text.primary, fontSize, null, A1.n_2.J, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, null, composer, 199680, 0, 262098
            )
        }
    }, false)
}
