/*
 * Casts a numeric index to Int and returns callback applied to that list element.
 */
package app.chips

class ItemAtInvoker(val items: List<Any?>, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return callback(items[(index as Number).toInt()])
    }
}
