/*
 * One function object whose behavior is chosen by kind: 0 compares a ValueRecord's value with
 * captured, 1 passes an integer to captured as an IntSink, and every other kind sets semantics on
 * a node.
 */
package app.ui2

import controls.ControlState
import runtime.IntSink
import semantics.SemanticsProperties
import semantics.SemanticsScope

class SwitchableLambda(
    val kind: Int,
    val captured: Any,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> (p1 as ValueRecord).value == captured
            1 -> {
                (captured as IntSink).accept((p1 as Number).toInt())
                // Returns Unit because the function type requires a non-null result.
                Unit
            }
            else -> {
                val b = p1 as SemanticsScope
                SemanticsProperties.markNode(b)
                // The action is a kind-2 StateActionLambda over captured, which must be a
                // ControlState or the cast throws.
                SemanticsProperties.setAction(b, StateActionLambda(2, captured as ControlState))
                Unit
            }
        }
}
