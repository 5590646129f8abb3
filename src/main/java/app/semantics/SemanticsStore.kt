package app.semantics

/**
 * Stores each delivered list under [SemanticsKeys.MergedListKey], in insertion order.
 */
class SemanticsStore : SemanticsSink {
    val values = LinkedHashMap<Any, Any?>()

    override fun accept(semantics: List<Any?>) {
        // A later list replaces an earlier one under the same key; no merging happens here.
        values[SemanticsKeys.MergedListKey] = semantics
    }
}
