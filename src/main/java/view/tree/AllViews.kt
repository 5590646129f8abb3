/*
 * Lazily lists a view and, for a view group, every descendant depth-first, parents before
 * children.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

fun allViews(root: View): Sequence<View> {
    return sequence<View> {
        yield(root)
        (root as? ViewGroup)?.let {
            yieldAll(RecursiveIterator(ChildViewIterator(it), ViewToChildIterator))
        }
    }
}
