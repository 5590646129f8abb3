/*
 * Holds the arguments of one ChipSurface call and replays it when invoked with a composer. Before
 * the call, changed has its lowest bit set and is passed through Eh.g_2.i.
 */
package app.ui.components

import androidx.compose.ui.Modifier

class ChipLambda(
    val modifier: Modifier,
    val spacing: Float,
    val maxLines: Int?,
    val alignment: i0.e_2.e_3,
    val shape: e0.p0_2,
    val enabled: Boolean,
    content: O0.a_2,
    val changed: Int,
    val defaultFlags: Int
) : (Any?, Any?) -> Any? {
    /**
     * content arrives as O0.a_2 and is kept as a three-argument function, so the cast back to
     * O0.a_2 in invoke matches the value that was stored.
     */
    val content: (Any?, Any?, Any?) -> Any? = content

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as G0.k_2
        val c = content
        val flags = Eh.g_2.i(changed or 1)
        val fl = defaultFlags
        ChipSurface(modifier, spacing, maxLines, alignment, shape, enabled, c as O0.a_2, composer, flags, fl)
        return Unit
    }
}
