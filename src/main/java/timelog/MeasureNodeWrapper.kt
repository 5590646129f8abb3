package timelog

import l1.N_2
import l1.l
import l1.r_2
import n1.J_2

class MeasureNodeWrapper(
    val value: Any?
) {
    fun measure(scope: r_2, node: J_2, constraints: Long): N_2 {
        // A value that is not an l makes this cast throw ClassCastException.
        value as l
        // always fails once the delegate's type has been checked
        throw NullPointerException()
    }
}
