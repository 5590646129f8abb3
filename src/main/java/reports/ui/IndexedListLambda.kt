/*
 * One function object whose behaviour depends on kind. With kind 0, it applies source to the item
 * of the target list at index p1. With any other kind, it removes the target runnable from the
 * dispatcher's handler.
 */
package reports.ui

import dispatch.HandlerDispatcher

internal class IndexedListLambda(
    private val source: Any,
    private val kind: Int,
    private val target: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (source as Function1<Any?, Any?>).invoke((target as List<Any?>).get((p1 as Number).toInt()))
        }
        else -> {
            (source as HandlerDispatcher).handler.removeCallbacks(target as Runnable)
        }
    }
}
