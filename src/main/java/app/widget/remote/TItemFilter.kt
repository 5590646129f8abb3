/*
 * Returns the action when it is a t_2, otherwise the accumulator unchanged.
 */
package app.widget.remote

import O2.r_2
import X2.t_2

val TItemFilter: (Any?, r_2.b_2) -> Any? = { acc, action -> (action as? t_2) ?: acc }
