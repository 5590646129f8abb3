/*
 * Gives a view group's child iterator; any other view yields null.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

object ViewToChildIterator : (View) -> Iterator<View>? {
    override fun invoke(view: View) = (view as? ViewGroup)?.let(::ChildViewIterator)
}
