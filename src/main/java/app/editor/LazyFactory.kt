/*
 * Builds a value on each invoke, chosen by kind: an input connection over the service's view, a
 * float parsed from field text, a delegated lambda's result, or, for any other kind, a callback
 * node.
 */
package app.editor

import android.view.inputmethod.BaseInputConnection
import kotlin.jvm.internal.Lambda
import nodes.CallbackNode
import runtime.ValueHolder
import state.FieldState

class LazyFactory(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Passing false creates a connection that is not a full editor.
            0 -> BaseInputConnection((target as InputService).view, false)
            1 -> (target as FieldState).text.current().toFloat()
            2 -> (target as () -> Any?).invoke()
            else -> CallbackNode((target as ValueHolder).value as (Any?) -> Any?)
        }
}
