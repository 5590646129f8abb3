package app.semantics

/** Supplier that always returns `null`. */
object ProjectEmptyStateContent : () -> Any? {
    /**
     * Callers receive null on every call, so nothing is ever cached between invocations.
     */
    override fun invoke(): Any? = null
}
