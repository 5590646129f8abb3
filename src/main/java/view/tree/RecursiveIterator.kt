package view.tree

/** Iterates depth-first through a tree built by [childIterator], yielding each node before its children.
 *
 * @property childIterator ie [ChildViewIterator], but any function returning an iterator of further nodes
 * is allowed.*/
class RecursiveIterator<NodeType : Any>(
    root: Iterator<NodeType>,
    private val childIterator: (NodeType) -> Iterator<NodeType>?,
) : MutableIterator<NodeType> {
    /**
     * Holds the sibling iterators of every ancestor still being walked, innermost last.
     */
    private val stack = mutableListOf<Iterator<NodeType>>()
    private var current = root

    // region implementation
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Only the current iterator is checked, because next() always unwinds to one with items left
     * or to the root level.
     */
    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): NodeType {
        val result = current.next()
        val children = childIterator(result)
        when {
            // Descend only when the node has at least one child, so an empty child iterator is
            // never pushed.
            children?.hasNext() == true -> {
                stack.add(current)
                current = children
            }
            // Pop exhausted levels until one still has siblings or the root is reached, so
            // hasNext() stays accurate.
            !current.hasNext() && stack.isNotEmpty() -> while (true) {
                current = stack.last().apply {
                    stack.removeLast()
                }
                if (current.hasNext() || stack.isEmpty())
                    break
            }
        }
        return result
    }
    // endregion
}
