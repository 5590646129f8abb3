/*
 * Returns the action when it is a J_2, otherwise the accumulator unchanged.
 */
package app.widget.remote

import O2.r_2
import X2.J_2

val JItemFilter: (Any?, r_2.b_2) -> Any? = { acc, action -> (action as? J_2) ?: acc }
