/*
 * Keeps the arguments of one WebLinkAnnotatedText call and replays it with the given composer. The
 * changed value gets its lowest bit set and passes through Eh.g_2.i first.
 */
package app.ui.components

import androidx.compose.ui.Modifier

class LinkTextLambda(
    val text: String,
    val links: Map<String, Any>,
    val modifier: Modifier,
    val textDecoration: G1.h_2,
    val color: Long,
    val fontWeight: A1.n_2,
    val fontSize: Long,
    val lineHeight: Long,
    val changed: Int,
    val defaultFlags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as G0.k_2
        val t = text
        val l = links
        val mask = Eh.g_2.i(changed or 1)
        WebLinkAnnotatedText(t, l, modifier, textDecoration, color, fontWeight, fontSize, lineHeight, composer, mask, defaultFlags)
        return Unit
    }
}
