/*
 * Reports true to setCanRequestFocus only when both p0.H() and canRequestFocus are true.
 */
package app.ui.components

import l1.s_2
import kotlin.jvm.functions.Function1

class FocusRequestAction(
    val setCanRequestFocus: (Boolean) -> Unit,
    val canRequestFocus: Boolean,
) : Function1<s_2, Unit> {
    override fun invoke(p0: s_2) {
        setCanRequestFocus(p0.H() && canRequestFocus)
    }
}
