/*
 * Walks a view group's direct children by index, reading childCount on each check, so remove steps
 * the index back onto the next child.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

class ChildViewIterator(private val parent: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < parent.childCount
    }

    override fun next(): View {
        return parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        parent.removeViewAt(--index)
    }
}
