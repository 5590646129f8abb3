/*
 * Chooses a value by kind: 0 gives a copied list of a CookieWriter's cookie keys, and any other
 * kind wraps the source in ProjectDaoImpl.
 */
package app.ixnerix

import dao.ProjectDaoImpl
import recurrence.Recurrence

class LazyValueFactory(private val kind: Int, private val source: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (source as CookieWriter).cookies.keys.toList()

            else -> return ProjectDaoImpl(source as Recurrence)
        }
    }
}
