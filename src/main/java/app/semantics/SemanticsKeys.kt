package app.semantics

object SemanticsKeys {
    /** Key whose values are merged with [ListMerger]. */
    val MergedListKey = SpringAnimator(ListMerger)

    /** Appends the current list to the previous one, if there is a previous one. */
    object ListMerger : (List<Any?>?, List<Any?>) -> List<Any?> {
        override fun invoke(prev: List<Any?>?, current: List<Any?>): List<Any?> {
            // With no previous list the current one is returned as is, not copied.
            if (prev == null) return current
            // Copies prev so neither input is mutated; e.g. [a] and [b, c] give [a, b, c].
            val merged = prev.toMutableList()
            merged.addAll(current)
            return merged
        }
    }
}
