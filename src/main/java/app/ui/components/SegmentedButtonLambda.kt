/*
 * Replays a SegmentedButtonRow call with stored arguments. Note that composer goes before
 * selectedIndex, unlike the constructor order, and flags gets its lowest bit set and passes
 * through Eh.g_2.i.
 */
package app.ui.components

import androidx.compose.ui.Modifier

class SegmentedButtonLambda(
    val modifier: Modifier,
    val segmentedButtonSpecs: List<SegmentedButtonSpec>,
    val selectedIndex: Int,
    val flags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as G0.k_2
        val specs = segmentedButtonSpecs
        val mask = Eh.g_2.i(flags or 1)
        SegmentedButtonRow(modifier, specs, composer, selectedIndex, mask)
        return Unit
    }
}
