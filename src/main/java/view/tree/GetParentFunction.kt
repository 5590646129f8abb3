/*
 * Function object returning the parent of a given view parent, possibly null.
 */
package view.tree

import android.view.ViewParent

object GetParentFunction : (ViewParent) -> ViewParent? {
    override fun invoke(p: ViewParent) = p.parent
}
