/*
 * Forwards every log message and exception to each logger in the given set, in the set's iteration
 * order.
 */
package logging2

import v8.ActionSet

class CompositeLogger(sinks: ActionSet) : Logger2 {
    val sinks: Set<Logger2> = sinks

    override fun log(s: String) {
        for (sink in sinks) {
            sink.log(s)
        }
    }

    override fun logException(throwable: Throwable) {
        for (sink in sinks) {
            sink.logException(throwable)
        }
    }
}
