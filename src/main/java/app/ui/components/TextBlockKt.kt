/*
 * Draws a Button whose content is a TextContentLambda of kind 0 showing text. showText fills a
 * change mask from changed. Afterwards it stores a ShowTextLambda with the same arguments in the d
 * field of the scope from a0().
 */
package app.ui.components

import androidx.compose.ui.Modifier

fun showText(text: String, modifier: Modifier, onClick: () -> Unit, composer: G0.k_2, changed: Int) {
    val restartComposer = composer.q(-1470182278)
    var mask = changed
    if ((changed and 14) == 0) {
        mask = (if (restartComposer.J(text)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        mask = mask or (if (restartComposer.J(modifier)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        mask = mask or if (restartComposer.l(onClick)) 256 else 128
    }
    // 146 is 2 + 16 + 128, the unchanged values for text, modifier and onClick, and 731 selects
    // those three slots.
    if ((mask and 731) == 146 && restartComposer.t()) {
        restartComposer.w()
    } else {
        val content = TextContentLambda(0, text)
        val inner = O0.c_2.b(restartComposer, 1213946100, content)
        Button(
            modifier,
            onClick,
            false,
            inner,
            restartComposer,
            ((mask shr 3) and 14) or 0xc00 or ((mask shr 3) and 112),
            4
        )
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ShowTextLambda(text, modifier, onClick, changed, 0)
    }
}
