/*
 * Wraps setting shouldScrollToTop on a TimeEntriesLogState as a function value.
 */
package timelog

class EnabledMutation(private val enabled: Boolean) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as TimeEntriesLogState).copy(shouldScrollToTop = enabled)
}
