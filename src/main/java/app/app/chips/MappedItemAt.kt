/*
 * Casts a numeric index to Int, fetches that list element and returns the StateReducer mapper's
 * result for it.
 */
package app.chips

import app.settings.StateReducer

class MappedItemAt(val mapper: StateReducer, val items: List<Any?>) : (Any?) -> Any?  {
    override fun invoke(index: Any?): Any? {
        return mapper.invoke(items[(index as Number).toInt()])
    }
}
